/*
 * Supplies a TSHomeworkMemberService on each get() call. It obtains a TSHomeworkMemberServiceImpl
 * from implProvider, passes it through CoreModule.provideTSHomeworkMemberService and returns the
 * module's result.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkMemberServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSHomeworkMemberServiceFactory implements Factory<TSHomeworkMemberService> {
  private final CoreModule module;
  private final Provider<TSHomeworkMemberServiceImpl> implProvider;

  /**
   * Both asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails later, inside get().
   */
  public CoreModule_ProvideTSHomeworkMemberServiceFactory(CoreModule module, Provider<TSHomeworkMemberServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSHomeworkMemberService get() {
    // Every call makes a fresh implProvider.get(), so whether instances are shared depends on how
    // that provider is scoped.
    TSHomeworkMemberService provided = module.provideTSHomeworkMemberService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSHomeworkMemberService> create(CoreModule module, Provider<TSHomeworkMemberServiceImpl> implProvider) {
    return new CoreModule_ProvideTSHomeworkMemberServiceFactory(module, implProvider);
  }
}
