/*
 * Dagger factory for TSNoticeServiceImpl. It stores four providers and, on each get(), constructs
 * a fresh service from the API client, session and bus. It then hands the service to the members
 * injector. TSNoticeServiceImpl_MembersInjector fits that slot and sets personService.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSNoticeServiceImpl_Factory implements Factory<TSNoticeServiceImpl> {
  private final MembersInjector<TSNoticeServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSNoticeServiceImpl_Factory(MembersInjector<TSNoticeServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSNoticeServiceImpl get() {  
    // No instance is kept between calls; two get() calls yield two services.
    TSNoticeServiceImpl instance = new TSNoticeServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Runs after the constructor, so personService and the base fields are null during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSNoticeServiceImpl> create(MembersInjector<TSNoticeServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSNoticeServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
