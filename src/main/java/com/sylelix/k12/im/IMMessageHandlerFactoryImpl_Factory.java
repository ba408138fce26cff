/*
 * Supplies the message handler: get builds it with the bus, context and session taken from their
 * providers, then passes it to the members injector so the @Inject service fields are filled
 * before it is returned. Every get call produces a new instance.
 */
package com.sylelix.k12.im;

import android.content.Context;

import com.ixvovik.sdk.AppSession;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMMessageHandlerFactoryImpl_Factory implements Factory<IMMessageHandlerFactoryImpl> {
  private final MembersInjector<IMMessageHandlerFactoryImpl> membersInjector;
  private final Provider<Bus> busProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;

  public IMMessageHandlerFactoryImpl_Factory(MembersInjector<IMMessageHandlerFactoryImpl> membersInjector, Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<AppSession> appSessionProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public IMMessageHandlerFactoryImpl get() {  
    IMMessageHandlerFactoryImpl instance = new IMMessageHandlerFactoryImpl(busProvider.get(), contextProvider.get(), appSessionProvider.get());
    // Injection has to follow construction, because the service fields can only be filled on an
    // existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only wraps the constructor; it does not cache the instance.
   */
  public static Factory<IMMessageHandlerFactoryImpl> create(MembersInjector<IMMessageHandlerFactoryImpl> membersInjector, Provider<Bus> busProvider, Provider<Context> contextProvider, Provider<AppSession> appSessionProvider) {  
    return new IMMessageHandlerFactoryImpl_Factory(membersInjector, busProvider, contextProvider, appSessionProvider);
  }
}
