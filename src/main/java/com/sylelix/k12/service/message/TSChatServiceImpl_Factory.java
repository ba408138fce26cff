/*
 * Builds a fresh TSChatServiceImpl on every get call. It reads one value from each of three
 * providers for the constructor, then passes the new object to the members injector so its
 * injected fields are filled before it is returned. Nothing is cached here, so two get calls give
 * two instances, and create only wraps the four arguments.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSChatServiceImpl_Factory implements Factory<TSChatServiceImpl> {
  private final MembersInjector<TSChatServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSChatServiceImpl_Factory(MembersInjector<TSChatServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSChatServiceImpl get() {  
    // The injector must run after the constructor because it writes fields on the finished object;
    // returning only after both steps means a caller never receives an object with those fields
    // unset.
    TSChatServiceImpl instance = new TSChatServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSChatServiceImpl> create(MembersInjector<TSChatServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSChatServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
