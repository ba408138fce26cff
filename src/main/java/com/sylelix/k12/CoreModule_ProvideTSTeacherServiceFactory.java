/*
 * Turns a TSTeacherServiceImpl from implProvider into the TSTeacherService that get() returns, by
 * way of CoreModule.provideTSTeacherService.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.school.TSTeacherServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSTeacherServiceFactory implements Factory<TSTeacherService> {
  private final CoreModule module;
  private final Provider<TSTeacherServiceImpl> implProvider;

  /**
   * Only the references are kept; when assertions are enabled, they reject a null module or
   * provider here.
   */
  public CoreModule_ProvideTSTeacherServiceFactory(CoreModule module, Provider<TSTeacherServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSTeacherService get() {
    // The impl is fetched anew on each call. The module's answer is returned unless it is null, in
    // which case a NullPointerException is thrown.
    TSTeacherService provided = module.provideTSTeacherService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSTeacherService> create(CoreModule module, Provider<TSTeacherServiceImpl> implProvider) {
    return new CoreModule_ProvideTSTeacherServiceFactory(module, implProvider);
  }
}
