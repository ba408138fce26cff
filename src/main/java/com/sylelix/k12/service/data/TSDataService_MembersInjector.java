/*
 * Dagger members injector for TSDataService. It first runs the TSServiceBase injector, then
 * assigns the catalog, city and school services and the Android Context from their providers onto
 * the instance.
 */
package com.sylelix.k12.service.data;

import android.content.Context;

import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.school.TSSchoolService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSDataService_MembersInjector implements MembersInjector<TSDataService> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSCatalogService> catalogServiceProvider;
  private final Provider<TSCityService> cityServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * The asserts catch null providers only when assertions are enabled.
   */
  public TSDataService_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSCatalogService> catalogServiceProvider, Provider<TSCityService> cityServiceProvider, Provider<TSSchoolService> schoolServiceProvider, Provider<Context> contextProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(TSDataService instance) {  
    // A null instance is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.catalogService = catalogServiceProvider.get();
    instance.cityService = cityServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Static entry point that forwards its five arguments to the constructor in order.
   */
  public static MembersInjector<TSDataService> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSCatalogService> catalogServiceProvider, Provider<TSCityService> cityServiceProvider, Provider<TSSchoolService> schoolServiceProvider, Provider<Context> contextProvider) {  
      return new TSDataService_MembersInjector(supertypeInjector, catalogServiceProvider, cityServiceProvider, schoolServiceProvider, contextProvider);
  }
}
