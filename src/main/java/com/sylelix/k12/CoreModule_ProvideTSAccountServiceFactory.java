/*
 * Binds TSAccountService to TSAccountServiceImpl: get asks the implementation provider for an
 * instance and returns whatever CoreModule.provideTSAccountService gives back for it.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSAccountServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSAccountServiceFactory implements Factory<TSAccountService> {
  private final CoreModule module;
  private final Provider<TSAccountServiceImpl> implProvider;

  public CoreModule_ProvideTSAccountServiceFactory(CoreModule module, Provider<TSAccountServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSAccountService get() {
    // Because the implementation comes from a Provider, its own dependencies are resolved by
    // whatever stands behind implProvider, not by this class.
    TSAccountService provided = module.provideTSAccountService(implProvider.get());
    // A null from the module throws here, so get never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSAccountService> create(CoreModule module, Provider<TSAccountServiceImpl> implProvider) {
    return new CoreModule_ProvideTSAccountServiceFactory(module, implProvider);
  }
}
