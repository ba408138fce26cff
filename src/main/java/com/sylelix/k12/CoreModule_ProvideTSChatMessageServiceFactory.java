/*
 * Binds TSChatMessageService to TSChatMessageServiceImpl. Each get fetches an implementation from
 * its provider and returns the module's provideTSChatMessageService result for it, without
 * caching.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatMessageServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSChatMessageServiceFactory implements Factory<TSChatMessageService> {
  private final CoreModule module;
  private final Provider<TSChatMessageServiceImpl> implProvider;

  public CoreModule_ProvideTSChatMessageServiceFactory(CoreModule module, Provider<TSChatMessageServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSChatMessageService get() {
    // Both steps run on every call. Two injections of TSChatMessageService get one shared instance
    // only if the provider or module returns the same object.
    TSChatMessageService provided = module.provideTSChatMessageService(implProvider.get());
    // The return type is non-null, so a null from the module is rejected at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSChatMessageService> create(CoreModule module, Provider<TSChatMessageServiceImpl> implProvider) {
    return new CoreModule_ProvideTSChatMessageServiceFactory(module, implProvider);
  }
}
