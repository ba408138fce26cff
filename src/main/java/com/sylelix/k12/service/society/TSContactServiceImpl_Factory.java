/*
 * Builds TSContactServiceImpl for Dagger. It keeps one provider each for the API client, the app
 * session and the event bus, plus the members injector. get() constructs the service from fresh
 * provider values and then injects its remaining fields, so the returned object is complete. Each
 * call makes a new instance, and the constructor's asserts only run when assertions are enabled.
 */
package com.sylelix.k12.service.society;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSContactServiceImpl_Factory implements Factory<TSContactServiceImpl> {
  private final MembersInjector<TSContactServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSContactServiceImpl_Factory(MembersInjector<TSContactServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSContactServiceImpl get() {  
    TSContactServiceImpl instance = new TSContactServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // personService is set only by this call; without it the service's savePendingTotal would fail
    // on the first request callback.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSContactServiceImpl> create(MembersInjector<TSContactServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSContactServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
