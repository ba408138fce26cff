/*
 * Binds TSHomeworkCommentService to TSHomeworkCommentServiceImpl: get fetches the implementation
 * and returns the result of CoreModule.provideTSHomeworkCommentService, repeating both steps on
 * every call.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSHomeworkCommentService;
import com.sylelix.k12.service.school.TSHomeworkCommentServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSHomeworkCommentServiceFactory implements Factory<TSHomeworkCommentService> {
  private final CoreModule module;
  private final Provider<TSHomeworkCommentServiceImpl> implProvider;

  public CoreModule_ProvideTSHomeworkCommentServiceFactory(CoreModule module, Provider<TSHomeworkCommentServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSHomeworkCommentService get() {
    // The implementation is resolved before the module method runs. A failure while building it
    // propagates out of get with no service returned.
    TSHomeworkCommentService provided = module.provideTSHomeworkCommentService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Convenience builder with the same arguments and checks as the constructor.
   */
  public static Factory<TSHomeworkCommentService> create(CoreModule module, Provider<TSHomeworkCommentServiceImpl> implProvider) {
    return new CoreModule_ProvideTSHomeworkCommentServiceFactory(module, implProvider);
  }
}
