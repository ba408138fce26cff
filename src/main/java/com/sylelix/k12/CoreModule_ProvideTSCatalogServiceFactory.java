/*
 * Binds TSCatalogService to TSCatalogServiceImpl by fetching the implementation from its provider
 * and passing it through CoreModule.provideTSCatalogService on each get.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSCatalogServiceFactory implements Factory<TSCatalogService> {
  private final CoreModule module;
  private final Provider<TSCatalogServiceImpl> implProvider;

  /**
   * Only stores the module and provider, so the implementation is not created until the first get.
   */
  public CoreModule_ProvideTSCatalogServiceFactory(CoreModule module, Provider<TSCatalogServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSCatalogService get() {
    // Each get calls implProvider again, so any reuse of one catalog service instance depends on
    // that provider or on the module.
    TSCatalogService provided = module.provideTSCatalogService(implProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSCatalogService> create(CoreModule module, Provider<TSCatalogServiceImpl> implProvider) {
    return new CoreModule_ProvideTSCatalogServiceFactory(module, implProvider);
  }
}
