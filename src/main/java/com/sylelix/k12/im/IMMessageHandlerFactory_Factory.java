/*
 * Builds an IMMessageHandlerFactory in two steps: the constructor receives a Bus, a Context and an
 * AppSession taken from the providers, then the members injector fills in the remaining fields.
 * get runs both steps on every call, so each call yields a new instance unless something around
 * this factory caches it.
 */
package com.sylelix.k12.im;

import android.content.Context;

import com.ixvovik.sdk.AppSession;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMMessageHandlerFactory_Factory implements Factory<IMMessageHandlerFactory> {
  private final MembersInjector<IMMessageHandlerFactory> membersInjector;
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;

  public IMMessageHandlerFactory_Factory(MembersInjector<IMMessageHandlerFactory> membersInjector,
      Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<AppSession> appSessionProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override public IMMessageHandlerFactory get() {
    // The three constructor arguments are fetched in this order at call time, not when the factory
    // is created.
    IMMessageHandlerFactory instance = new IMMessageHandlerFactory(busProvider.get(), contextProvider.get(), appSessionProvider.get());
    // Injection runs only after the constructor returns, so the injected service fields are still
    // null inside IMMessageHandlerFactory's constructor and must not be used there.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IMMessageHandlerFactory> create(MembersInjector<IMMessageHandlerFactory> membersInjector,
      Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<AppSession> appSessionProvider) {
    return new IMMessageHandlerFactory_Factory(membersInjector, busProvider, contextProvider, appSessionProvider);
  }
}
