/*
 * Binds TSGroupMemberService to TSGroupMemberServiceImpl. Each get takes an implementation from
 * its provider and returns what CoreModule.provideTSGroupMemberService makes of it.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupMemberServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSGroupMemberServiceFactory implements Factory<TSGroupMemberService> {
  private final CoreModule module;
  private final Provider<TSGroupMemberServiceImpl> implProvider;

  public CoreModule_ProvideTSGroupMemberServiceFactory(CoreModule module, Provider<TSGroupMemberServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSGroupMemberService get() {
    // Whether two callers share one group member service depends on implProvider and the module,
    // since this factory keeps no instance.
    TSGroupMemberService provided = module.provideTSGroupMemberService(implProvider.get());
    // A null result is rejected here with a NullPointerException rather than being injected, so
    // get never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSGroupMemberService> create(CoreModule module, Provider<TSGroupMemberServiceImpl> implProvider) {
    return new CoreModule_ProvideTSGroupMemberServiceFactory(module, implProvider);
  }
}
