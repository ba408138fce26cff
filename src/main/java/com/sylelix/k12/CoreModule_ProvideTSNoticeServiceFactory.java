/*
 * Provides TSNoticeService: each get() takes a TSNoticeServiceImpl from implProvider, lets
 * CoreModule.provideTSNoticeService turn it into the interface value, and returns it unless it is
 * null.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSNoticeServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides these two final references, so one instance can serve any number of get()
 * calls.
 */
public final class CoreModule_ProvideTSNoticeServiceFactory implements Factory<TSNoticeService> {
  private final CoreModule module;
  private final Provider<TSNoticeServiceImpl> implProvider;

  public CoreModule_ProvideTSNoticeServiceFactory(CoreModule module, Provider<TSNoticeServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSNoticeService get() {
    TSNoticeService provided = module.provideTSNoticeService(implProvider.get());
    // A null from the module becomes a NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSNoticeService> create(CoreModule module, Provider<TSNoticeServiceImpl> implProvider) {
    return new CoreModule_ProvideTSNoticeServiceFactory(module, implProvider);
  }
}
