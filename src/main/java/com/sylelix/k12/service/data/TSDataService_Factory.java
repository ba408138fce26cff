/*
 * Dagger factory for TSDataService: get constructs it from the client, session and bus providers,
 * then runs the members injector so the services and context are set before it is returned.
 */
package com.sylelix.k12.service.data;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSDataService_Factory implements Factory<TSDataService> {
  private final MembersInjector<TSDataService> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public TSDataService_Factory(MembersInjector<TSDataService> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TSDataService get() {  
    TSDataService instance = new TSDataService(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Injection runs on the new instance after construction, and each get returns a separate
    // service.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just calls the constructor.
   */
  public static Factory<TSDataService> create(MembersInjector<TSDataService> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSDataService_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
