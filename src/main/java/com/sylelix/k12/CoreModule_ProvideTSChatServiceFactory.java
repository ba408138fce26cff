/*
 * Binds TSChatService to TSChatServiceImpl, handing the implementation from implProvider to
 * CoreModule.provideTSChatService each time get runs.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.message.TSChatServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only the module and the implementation provider, both fixed at construction, so one
 * factory can serve any number of get calls.
 */
public final class CoreModule_ProvideTSChatServiceFactory implements Factory<TSChatService> {
  private final CoreModule module;
  private final Provider<TSChatServiceImpl> implProvider;

  public CoreModule_ProvideTSChatServiceFactory(CoreModule module, Provider<TSChatServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSChatService get() {
    TSChatService provided = module.provideTSChatService(implProvider.get());
    // A null here means the module broke its non-null contract, and the call fails at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSChatService> create(CoreModule module, Provider<TSChatServiceImpl> implProvider) {
    return new CoreModule_ProvideTSChatServiceFactory(module, implProvider);
  }
}
