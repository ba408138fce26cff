/*
 * Dagger factory for TSTimelineServiceImpl. get builds the service from the client, session and
 * bus providers, then hands it to the members injector, so the returned object already has its
 * service fields set.
 */
package com.sylelix.k12.service.community;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSTimelineServiceImpl_Factory implements Factory<TSTimelineServiceImpl> {
  private final MembersInjector<TSTimelineServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  /**
   * The asserts reject a null provider only when Java assertions are enabled; otherwise a null is
   * stored without a check.
   */
  public TSTimelineServiceImpl_Factory(MembersInjector<TSTimelineServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSTimelineServiceImpl get() {  
    TSTimelineServiceImpl instance = new TSTimelineServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Field injection has to follow construction because it fills the existing instance; each get
    // call builds a new service.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that just calls the constructor.
   */
  public static Factory<TSTimelineServiceImpl> create(MembersInjector<TSTimelineServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSTimelineServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
