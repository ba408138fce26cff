/*
 * Resolves TSStudentService: get() obtains a TSStudentServiceImpl from implProvider, runs it
 * through CoreModule.provideTSStudentService, and returns it after a null check.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSStudentServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSStudentServiceFactory implements Factory<TSStudentService> {
  private final CoreModule module;
  private final Provider<TSStudentServiceImpl> implProvider;

  /**
   * The constructor and create() do the same thing, and neither one touches the provider.
   */
  public CoreModule_ProvideTSStudentServiceFactory(CoreModule module, Provider<TSStudentServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSStudentService get() {
    // Every call repeats both the provider lookup and the module call; this class keeps no memo.
    TSStudentService provided = module.provideTSStudentService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSStudentService> create(CoreModule module, Provider<TSStudentServiceImpl> implProvider) {
    return new CoreModule_ProvideTSStudentServiceFactory(module, implProvider);
  }
}
