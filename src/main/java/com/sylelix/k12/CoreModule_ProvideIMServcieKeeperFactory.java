/*
 * Supplies an IMServiceKeeper to Dagger by fetching a Context, AppSession, Otto Bus and
 * IMMessageHandlerFactory from their providers and passing them to
 * CoreModule.provideIMServcieKeeper. The constructor and create only keep references. Each get
 * fetches fresh arguments and calls the module again, as no result is cached.
 */
package com.sylelix.k12;

import android.content.Context;
import com.ixvovik.sdk.AppSession;
import com.squareup.otto.Bus;
import com.sylelix.k12.im.IMMessageHandlerFactory;
import com.sylelix.k12.im.IMServiceKeeper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreModule_ProvideIMServcieKeeperFactory implements Factory<IMServiceKeeper> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<Bus> busProvider;
  private final Provider<IMMessageHandlerFactory> handlerFactoryProvider;

  public CoreModule_ProvideIMServcieKeeperFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider,
      Provider<Bus> busProvider,
      Provider<IMMessageHandlerFactory> handlerFactoryProvider) {
    // With assertions off, as Java runs by default, these lines only assign, so a null provider
    // shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert handlerFactoryProvider != null;
    this.handlerFactoryProvider = handlerFactoryProvider;
  }

  @Override
  public IMServiceKeeper get() {
    // The four providers are called left to right before the module method. A failure in any of
    // them, such as building the handler factory, aborts the call with nothing returned.
    IMServiceKeeper provided = module.provideIMServcieKeeper(contextProvider.get(), appSessionProvider.get(), busProvider.get(), handlerFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMServiceKeeper> create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider,
      Provider<Bus> busProvider,
      Provider<IMMessageHandlerFactory> handlerFactoryProvider) {
    return new CoreModule_ProvideIMServcieKeeperFactory(module, contextProvider, appSessionProvider, busProvider, handlerFactoryProvider);
  }
}
