/*
 * Creates a fresh TSCityServiceImpl on each get. The constructor receives the API client, session
 * and bus, and that also registers the new instance with the bus. The members injector then
 * supplies everything else.
 */
package com.sylelix.k12.service.catalog;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSCityServiceImpl_Factory implements Factory<TSCityServiceImpl> {
  private final MembersInjector<TSCityServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSCityServiceImpl_Factory(MembersInjector<TSCityServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // Asserts take effect only with assertions enabled; without them, a null provider surfaces as
    // an exception in get.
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
  public TSCityServiceImpl get() {  
    TSCityServiceImpl instance = new TSCityServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Injection comes after construction, so the bus registration made in the constructor happens
    // before accountService and the other injected fields are set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSCityServiceImpl> create(MembersInjector<TSCityServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSCityServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
