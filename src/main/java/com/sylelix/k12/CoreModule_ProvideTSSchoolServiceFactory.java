/*
 * Provides TSSchoolService by asking implProvider for a TSSchoolServiceImpl and passing it to
 * CoreModule.provideTSSchoolService on every get(). create() simply calls the constructor.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSSchoolServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSSchoolServiceFactory implements Factory<TSSchoolService> {
  private final CoreModule module;
  private final Provider<TSSchoolServiceImpl> implProvider;

  public CoreModule_ProvideTSSchoolServiceFactory(CoreModule module, Provider<TSSchoolServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSSchoolService get() {
    // The module method decides which object is returned; this class only checks that it is not
    // null.
    TSSchoolService provided = module.provideTSSchoolService(implProvider.get());
    // A null result throws a NullPointerException, so callers never receive null from get().
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSSchoolService> create(CoreModule module, Provider<TSSchoolServiceImpl> implProvider) {
    return new CoreModule_ProvideTSSchoolServiceFactory(module, implProvider);
  }
}
