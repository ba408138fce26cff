/*
 * Builds a new TSCatalogServiceImpl on each get. It first calls the constructor with the API
 * client, session and bus taken from their providers, then hands the object to the members
 * injector for the remaining fields. Because the constructor runs first, anything it triggers sees
 * only those three dependencies.
 */
package com.sylelix.k12.service.catalog;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSCatalogServiceImpl_Factory implements Factory<TSCatalogServiceImpl> {
  private final MembersInjector<TSCatalogServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSCatalogServiceImpl_Factory(MembersInjector<TSCatalogServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get.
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
  public TSCatalogServiceImpl get() {  
    TSCatalogServiceImpl instance = new TSCatalogServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    // Must follow construction, because injection fills fields of an object that already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TSCatalogServiceImpl> create(MembersInjector<TSCatalogServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSCatalogServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
