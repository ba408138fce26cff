/*
 * Binds TSGroupService to TSGroupServiceImpl by handing the implementation from implProvider to
 * CoreModule.provideTSGroupService whenever get is called.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSGroupServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSGroupServiceFactory implements Factory<TSGroupService> {
  private final CoreModule module;
  private final Provider<TSGroupServiceImpl> implProvider;

  /**
   * With Java assertions disabled these checks do nothing, so a null argument is only caught at
   * the first get.
   */
  public CoreModule_ProvideTSGroupServiceFactory(CoreModule module, Provider<TSGroupServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSGroupService get() {
    // Callers see only the TSGroupService interface returned by the module, never the
    // implementation type directly.
    TSGroupService provided = module.provideTSGroupService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSGroupService> create(CoreModule module, Provider<TSGroupServiceImpl> implProvider) {
    return new CoreModule_ProvideTSGroupServiceFactory(module, implProvider);
  }
}
