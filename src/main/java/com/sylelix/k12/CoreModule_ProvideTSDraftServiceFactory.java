/*
 * Binds TSDraftService to TSDraftServiceImpl, running the implementation from implProvider through
 * CoreModule.provideTSDraftService on every get.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSDraftService;
import com.sylelix.k12.service.school.TSDraftServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSDraftServiceFactory implements Factory<TSDraftService> {
  private final CoreModule module;
  private final Provider<TSDraftServiceImpl> implProvider;

  /**
   * Stores its two collaborators unchanged. Both are final, so the binding cannot be redirected
   * after construction.
   */
  public CoreModule_ProvideTSDraftServiceFactory(CoreModule module, Provider<TSDraftServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSDraftService get() {
    // If implProvider throws, the module method never runs and the exception reaches the caller of
    // get unchanged.
    TSDraftService provided = module.provideTSDraftService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSDraftService> create(CoreModule module, Provider<TSDraftServiceImpl> implProvider) {
    return new CoreModule_ProvideTSDraftServiceFactory(module, implProvider);
  }
}
