/*
 * Supplies TSPersonService from the society package: get() fetches a TSPersonServiceImpl from
 * implProvider, passes it to CoreModule.provideTSPersonService and returns the non-null result.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.service.society.TSPersonServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSPersonServiceFactory implements Factory<TSPersonService> {
  private final CoreModule module;
  private final Provider<TSPersonServiceImpl> implProvider;

  /**
   * The asserts catch a null argument only when the runtime enables assertions.
   */
  public CoreModule_ProvideTSPersonServiceFactory(CoreModule module, Provider<TSPersonServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSPersonService get() {
    // Nothing is cached here; each call goes back to implProvider and then to the module.
    TSPersonService provided = module.provideTSPersonService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSPersonService> create(CoreModule module, Provider<TSPersonServiceImpl> implProvider) {
    return new CoreModule_ProvideTSPersonServiceFactory(module, implProvider);
  }
}
