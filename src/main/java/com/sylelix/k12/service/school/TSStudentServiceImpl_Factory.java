/*
 * Builds TSStudentServiceImpl objects for dagger. get() constructs the service from the API
 * client, session and event bus providers, then runs the members injector on it, so personService
 * and the base class fields are set only after the constructor returns. Each call asks each
 * provider again, so sharing depends on the providers passed to create.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TSStudentServiceImpl_Factory implements Factory<TSStudentServiceImpl> {
  private final MembersInjector<TSStudentServiceImpl> membersInjector;
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> eventBusProvider;

  public TSStudentServiceImpl_Factory(MembersInjector<TSStudentServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    // The asserts check only when assertions are enabled; otherwise a null is kept and fails
    // later, in get().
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
  public TSStudentServiceImpl get() {  
    // The constructor sees only these three values; the injected fields are still null inside it.
    TSStudentServiceImpl instance = new TSStudentServiceImpl(apiClientProvider.get(), appSessionProvider.get(), eventBusProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The static entry point the dagger component uses to wire this factory.
   */
  public static Factory<TSStudentServiceImpl> create(MembersInjector<TSStudentServiceImpl> membersInjector, Provider<APIClientProvider> apiClientProvider, Provider<AppSession> appSessionProvider, Provider<Bus> eventBusProvider) {  
    return new TSStudentServiceImpl_Factory(membersInjector, apiClientProvider, appSessionProvider, eventBusProvider);
  }
}
