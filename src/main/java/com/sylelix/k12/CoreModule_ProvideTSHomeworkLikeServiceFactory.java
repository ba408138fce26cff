/*
 * Binds TSHomeworkLikeService to TSHomeworkLikeServiceImpl, passing the implementation from
 * implProvider through CoreModule.provideTSHomeworkLikeService each time get runs.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkLikeServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSHomeworkLikeServiceFactory implements Factory<TSHomeworkLikeService> {
  private final CoreModule module;
  private final Provider<TSHomeworkLikeServiceImpl> implProvider;

  /**
   * Keeps only references. No like service is built until get is first called, and none is cached
   * afterwards.
   */
  public CoreModule_ProvideTSHomeworkLikeServiceFactory(CoreModule module, Provider<TSHomeworkLikeServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSHomeworkLikeService get() {
    TSHomeworkLikeService provided = module.provideTSHomeworkLikeService(implProvider.get());
    // get returns the module result unchanged when it is non-null and throws NullPointerException
    // otherwise, so it never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSHomeworkLikeService> create(CoreModule module, Provider<TSHomeworkLikeServiceImpl> implProvider) {
    return new CoreModule_ProvideTSHomeworkLikeServiceFactory(module, implProvider);
  }
}
