/*
 * Binds TSContactService to TSContactServiceImpl: get fetches the implementation from its provider
 * and returns the module's provideTSContactService result.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSContactServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSContactServiceFactory implements Factory<TSContactService> {
  private final CoreModule module;
  private final Provider<TSContactServiceImpl> implProvider;

  public CoreModule_ProvideTSContactServiceFactory(CoreModule module, Provider<TSContactServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSContactService get() {
    // No field stores the result, so each get repeats both the provider call and the module call.
    TSContactService provided = module.provideTSContactService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder equivalent to the constructor. The module and provider must be non-null, since
   * get dereferences both.
   */
  public static Factory<TSContactService> create(CoreModule module, Provider<TSContactServiceImpl> implProvider) {
    return new CoreModule_ProvideTSContactServiceFactory(module, implProvider);
  }
}
