/*
 * Dagger factory for TSInvitationServiceImpl. get() passes the provided API client, session and
 * bus to the constructor, and the constructor only forwards them to TSServiceBase. Any further
 * fields therefore come from the members injector applied right after. create() is the static way
 * to obtain such a factory.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSInvitationServiceImpl_Factory implements Factory<TSInvitationServiceImpl> {
  private final MembersInjector<TSInvitationServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSInvitationServiceImpl_Factory(MembersInjector<TSInvitationServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSInvitationServiceImpl get() {  
    // Provider values are read at build time, so every instance gets whatever the providers return
    // at that moment.
    TSInvitationServiceImpl instance = new TSInvitationServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Skipping this call would leave injected fields unset, because the constructor sets none of
    // them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSInvitationServiceImpl> create(MembersInjector<TSInvitationServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSInvitationServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
