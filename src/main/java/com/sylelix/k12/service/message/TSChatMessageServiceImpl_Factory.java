/*
 * Builds TSChatMessageServiceImpl objects for dependency injection. Each get call pulls the API
 * client, session and event bus from their providers, calls the constructor with them, and then
 * lets the members injector fill the rest of the instance. Values are asked for at every build,
 * and each build yields a fresh object.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSChatMessageServiceImpl_Factory implements Factory<TSChatMessageServiceImpl> {
  private final MembersInjector<TSChatMessageServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSChatMessageServiceImpl_Factory(MembersInjector<TSChatMessageServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // These asserts check the providers only when the runtime enables assertions. A null provider
    // otherwise surfaces later, as a failure in get.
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
  public TSChatMessageServiceImpl get() {  
    TSChatMessageServiceImpl instance = new TSChatMessageServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // The constructor leaves personService unset. Any injected fields are filled here, before the
    // instance is returned and before any send can read them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSChatMessageServiceImpl> create(MembersInjector<TSChatMessageServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSChatMessageServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
