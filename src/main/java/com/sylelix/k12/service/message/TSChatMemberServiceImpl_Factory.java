/*
 * Builds TSChatMemberServiceImpl objects for dependency injection. get asks each provider for its
 * value at every call, constructs the service with the API client, session and bus, and then runs
 * the members injector on it. Every get returns a new instance, so holding one object is up to the
 * injector's scoping, not to this factory.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSChatMemberServiceImpl_Factory implements Factory<TSChatMemberServiceImpl> {
  private final MembersInjector<TSChatMemberServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSChatMemberServiceImpl_Factory(MembersInjector<TSChatMemberServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // Java asserts run only when the runtime has assertions enabled. Without them a null provider
    // is stored and fails later, inside get.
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
  public TSChatMemberServiceImpl get() {  
    TSChatMemberServiceImpl instance = new TSChatMemberServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Injection runs on the finished object, so injected fields are not available inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSChatMemberServiceImpl> create(MembersInjector<TSChatMemberServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // create hands the factory back as its Factory interface, so callers need only the type it
    // builds.
    return new TSChatMemberServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
