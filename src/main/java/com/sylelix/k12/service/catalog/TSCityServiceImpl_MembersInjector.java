/*
 * Fills the fields of a TSCityServiceImpl that its constructor does not take. It delegates to the
 * injector for TSServiceBase first, then reads one value from each of its four providers and
 * assigns it straight to the fields. Direct assignment works because those fields are
 * package-private and this class is in the same package. Each call asks the providers again, so
 * whether instances are shared depends on how the providers are scoped.
 */
package com.sylelix.k12.service.catalog;

import android.content.Context;

import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSAccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSCityServiceImpl_MembersInjector implements MembersInjector<TSCityServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<Context> contextProvider;
  private final Provider<LocationStatusProvider> locationStatusProviderProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;

  public TSCityServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<Context> contextProvider, Provider<LocationStatusProvider> locationStatusProviderProvider, Provider<TSAccountService> accountServiceProvider, Provider<TSSchoolService> schoolServiceProvider) {  
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationStatusProviderProvider != null;
    this.locationStatusProviderProvider = locationStatusProviderProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
  }

  @Override
  public void injectMembers(TSCityServiceImpl instance) {  
    // Rejects a null instance up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, so the databases and FlashBucket are set before the city service's
    // own fields.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.locationStatusProvider = locationStatusProviderProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
  }

  /**
   * Static shortcut for the constructor.
   */
  public static MembersInjector<TSCityServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<Context> contextProvider, Provider<LocationStatusProvider> locationStatusProviderProvider, Provider<TSAccountService> accountServiceProvider, Provider<TSSchoolService> schoolServiceProvider) {  
      return new TSCityServiceImpl_MembersInjector(supertypeInjector, contextProvider, locationStatusProviderProvider, accountServiceProvider, schoolServiceProvider);
  }
}
