/*
 * Binds TSChatMemberService to TSChatMemberServiceImpl by running the implementation from
 * implProvider through CoreModule.provideTSChatMemberService whenever get is called.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatMemberServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSChatMemberServiceFactory implements Factory<TSChatMemberService> {
  private final CoreModule module;
  private final Provider<TSChatMemberServiceImpl> implProvider;

  /**
   * The asserts guard against null only with assertions enabled. Otherwise a missing module or
   * provider fails at the first get.
   */
  public CoreModule_ProvideTSChatMemberServiceFactory(CoreModule module, Provider<TSChatMemberServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSChatMemberService get() {
    // The implementation is fetched first, so if its provider throws, the module method is never
    // reached.
    TSChatMemberService provided = module.provideTSChatMemberService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSChatMemberService> create(CoreModule module, Provider<TSChatMemberServiceImpl> implProvider) {
    return new CoreModule_ProvideTSChatMemberServiceFactory(module, implProvider);
  }
}
