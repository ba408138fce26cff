/*
 * Builds the TSHomeworkService binding: get() asks implProvider for a TSHomeworkServiceImpl, hands
 * it to CoreModule.provideTSHomeworkService and returns what the module gives back.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSHomeworkServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSHomeworkServiceFactory implements Factory<TSHomeworkService> {
  private final CoreModule module;
  private final Provider<TSHomeworkServiceImpl> implProvider;

  /**
   * Only stores the module and the provider; nothing is resolved until get() is called.
   */
  public CoreModule_ProvideTSHomeworkServiceFactory(CoreModule module, Provider<TSHomeworkServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSHomeworkService get() {
    TSHomeworkService provided = module.provideTSHomeworkService(implProvider.get());
    // A null from the module method ends in a NullPointerException, so a null service never
    // reaches the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSHomeworkService> create(CoreModule module, Provider<TSHomeworkServiceImpl> implProvider) {
    return new CoreModule_ProvideTSHomeworkServiceFactory(module, implProvider);
  }
}
