/*
 * Binds the IMMessageHandlerFactory interface to its implementation. Each get obtains an
 * IMMessageHandlerFactoryImpl from its provider and returns what
 * CoreModule.provideIMMessageHandlerFactory makes of it.
 */
package com.sylelix.k12;

import com.sylelix.k12.im.IMMessageHandlerFactory;
import com.sylelix.k12.im.IMMessageHandlerFactoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreModule_ProvideIMMessageHandlerFactoryFactory implements Factory<IMMessageHandlerFactory> {
  private final CoreModule module;
  private final Provider<IMMessageHandlerFactoryImpl> implProvider;

  public CoreModule_ProvideIMMessageHandlerFactoryFactory(CoreModule module,
      Provider<IMMessageHandlerFactoryImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public IMMessageHandlerFactory get() {
    // The implementation is fetched first, so any failure building IMMessageHandlerFactoryImpl
    // surfaces here before the module method is reached.
    IMMessageHandlerFactory provided = module.provideIMMessageHandlerFactory(implProvider.get());
    // The module result is checked because the return type is non-null, and a null throws rather
    // than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IMMessageHandlerFactory> create(CoreModule module,
      Provider<IMMessageHandlerFactoryImpl> implProvider) {
    return new CoreModule_ProvideIMMessageHandlerFactoryFactory(module, implProvider);
  }
}
