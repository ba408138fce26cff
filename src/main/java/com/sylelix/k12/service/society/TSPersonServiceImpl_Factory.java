/*
 * Builds a TSPersonServiceImpl on each get() by pulling an APIClientProvider, an AppSession and a
 * Bus from their providers, passing them to the constructor and then running the members injector
 * on the new object. The providers are asked only at get(), not when the factory is built, so
 * those providers decide whether each call gets fresh or shared dependencies.
 */
package com.sylelix.k12.service.society;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSPersonServiceImpl_Factory implements Factory<TSPersonServiceImpl> {
  private final MembersInjector<TSPersonServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSPersonServiceImpl_Factory(MembersInjector<TSPersonServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, at get().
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
  public TSPersonServiceImpl get() {  
    TSPersonServiceImpl instance = new TSPersonServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Member injection runs after the constructor, so injected fields and methods are still unset
    // while the constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSPersonServiceImpl> create(MembersInjector<TSPersonServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSPersonServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
