/*
 * Yields a TSInvitationService on each get() call by pulling a TSInvitationServiceImpl from
 * implProvider and routing it through CoreModule.provideTSInvitationService. create() does exactly
 * what the constructor does.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.service.school.TSInvitationServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSInvitationServiceFactory implements Factory<TSInvitationService> {
  private final CoreModule module;
  private final Provider<TSInvitationServiceImpl> implProvider;

  public CoreModule_ProvideTSInvitationServiceFactory(CoreModule module, Provider<TSInvitationServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSInvitationService get() {
    // The impl is requested before the module method runs, so an exception thrown while building
    // the impl surfaces here first.
    TSInvitationService provided = module.provideTSInvitationService(implProvider.get());
    // A null result is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSInvitationService> create(CoreModule module, Provider<TSInvitationServiceImpl> implProvider) {
    return new CoreModule_ProvideTSInvitationServiceFactory(module, implProvider);
  }
}
