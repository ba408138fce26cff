/*
 * Binds TSChatAckService to TSChatAckServiceImpl: get fetches the implementation and returns the
 * result of CoreModule.provideTSChatAckService for it.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.message.TSChatAckService;
import com.sylelix.k12.service.message.TSChatAckServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSChatAckServiceFactory implements Factory<TSChatAckService> {
  private final CoreModule module;
  private final Provider<TSChatAckServiceImpl> implProvider;

  public CoreModule_ProvideTSChatAckServiceFactory(CoreModule module, Provider<TSChatAckServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSChatAckService get() {
    // Callers receive the interface type, so they depend only on TSChatAckService even though the
    // module is handed the concrete implementation.
    TSChatAckService provided = module.provideTSChatAckService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that builds the same factory as the constructor, typed as
   * Factory<TSChatAckService>.
   */
  public static Factory<TSChatAckService> create(CoreModule module, Provider<TSChatAckServiceImpl> implProvider) {
    return new CoreModule_ProvideTSChatAckServiceFactory(module, implProvider);
  }
}
