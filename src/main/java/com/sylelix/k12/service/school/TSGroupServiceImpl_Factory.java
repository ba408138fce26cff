/*
 * Dagger factory that builds TSGroupServiceImpl. get() takes one object from each provider for the
 * constructor, then runs the members injector, so fields set by injection rather than by the
 * constructor are filled before the service is returned.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSGroupServiceImpl_Factory implements Factory<TSGroupServiceImpl> {
  private final MembersInjector<TSGroupServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSGroupServiceImpl_Factory(MembersInjector<TSGroupServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and only fails when get() calls it.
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
  public TSGroupServiceImpl get() {  
    // Every get() builds a new service and asks each provider again.
    TSGroupServiceImpl instance = new TSGroupServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that simply wraps the four arguments in a new factory.
   */
  public static Factory<TSGroupServiceImpl> create(MembersInjector<TSGroupServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSGroupServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
