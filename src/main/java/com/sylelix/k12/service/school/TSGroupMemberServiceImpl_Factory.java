package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TSGroupMemberServiceImpl on every get call. It reads the API client provider,
 * session and event bus from their providers, passes them to the constructor, then lets the
 * members injector fill the injected fields before returning. No instance is reused between calls,
 * and create only wraps the four arguments in a new factory.
 */
public final class TSGroupMemberServiceImpl_Factory implements Factory<TSGroupMemberServiceImpl> {
  private final MembersInjector<TSGroupMemberServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSGroupMemberServiceImpl_Factory(MembersInjector<TSGroupMemberServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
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
  public TSGroupMemberServiceImpl get() {  
    // The service starts using the dbUser field only after injectMembers has run, which is why the
    // factory injects before returning the instance.
    TSGroupMemberServiceImpl instance = new TSGroupMemberServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSGroupMemberServiceImpl> create(MembersInjector<TSGroupMemberServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSGroupMemberServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
