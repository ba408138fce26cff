/*
 * Fills the activity's injected fields by running the base activity's injector first and then
 * setting catalogService and schoolService from their providers, calling get() on each provider on
 * every injectMembers call. The constructor's asserts only check for null providers when Java
 * assertions are enabled.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogSelectorActivity_MembersInjector
    implements MembersInjector<CatalogSelectorActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSCatalogService> catalogServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;

  public CatalogSelectorActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSCatalogService> catalogServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
  }

  @Override
  public void injectMembers(CatalogSelectorActivity instance) {
    // A null target fails at once with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.catalogService = catalogServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
  }

  /**
   * Static factory that does nothing beyond calling the constructor with the same three arguments.
   */
  public static MembersInjector<CatalogSelectorActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSCatalogService> catalogServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider) {
    return new CatalogSelectorActivity_MembersInjector(
        supertypeInjector, catalogServiceProvider, schoolServiceProvider);
  }
}
