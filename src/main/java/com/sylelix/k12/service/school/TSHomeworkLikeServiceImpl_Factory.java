/*
 * Dagger factory that builds a TSHomeworkLikeServiceImpl on every get(). It takes one value each
 * from the APIClientProvider, AppSession and Bus providers, passes them to the constructor, and
 * then has the members injector fill the remaining fields. The four collaborators are fixed when
 * the factory is made and shared by every instance it builds.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSHomeworkLikeServiceImpl_Factory implements Factory<TSHomeworkLikeServiceImpl> {
  private final MembersInjector<TSHomeworkLikeServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSHomeworkLikeServiceImpl_Factory(MembersInjector<TSHomeworkLikeServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws later, inside get().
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
  public TSHomeworkLikeServiceImpl get() {  
    TSHomeworkLikeServiceImpl instance = new TSHomeworkLikeServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Injection runs after the constructor, so the constructor cannot rely on injected fields.
    // Nothing is cached here, so each call returns a new instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSHomeworkLikeServiceImpl> create(MembersInjector<TSHomeworkLikeServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSHomeworkLikeServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
