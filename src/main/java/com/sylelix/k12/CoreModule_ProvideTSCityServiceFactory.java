/*
 * Binds TSCityService to TSCityServiceImpl: get obtains the implementation and returns what
 * CoreModule.provideTSCityService yields for it.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.catalog.TSCityServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSCityServiceFactory implements Factory<TSCityService> {
  private final CoreModule module;
  private final Provider<TSCityServiceImpl> implProvider;

  public CoreModule_ProvideTSCityServiceFactory(CoreModule module, Provider<TSCityServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSCityService get() {
    // The factory adds nothing between the provider and the module. Any setup of the city service
    // lives in TSCityServiceImpl or in the module method.
    TSCityService provided = module.provideTSCityService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, returned as Factory<TSCityService>.
   */
  public static Factory<TSCityService> create(CoreModule module, Provider<TSCityServiceImpl> implProvider) {
    return new CoreModule_ProvideTSCityServiceFactory(module, implProvider);
  }
}
