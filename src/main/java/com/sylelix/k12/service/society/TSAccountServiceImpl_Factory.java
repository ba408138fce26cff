/*
 * Builds TSAccountServiceImpl for Dagger. get() pulls the API client, app session and event bus
 * from their providers and passes them to the constructor, then runs the members injector so that
 * the fields the constructor does not take are filled before the instance is returned. Each call
 * to get() makes a new instance, and the constructor's asserts only run when assertions are
 * enabled.
 */
package com.sylelix.k12.service.society;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSAccountServiceImpl_Factory implements Factory<TSAccountServiceImpl> {
  private final MembersInjector<TSAccountServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSAccountServiceImpl_Factory(MembersInjector<TSAccountServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSAccountServiceImpl get() {  
    TSAccountServiceImpl instance = new TSAccountServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Injection must come after construction, because personService and appSession on the instance
    // are only set by this call; code that used the object before this line would find them unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSAccountServiceImpl> create(MembersInjector<TSAccountServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSAccountServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
