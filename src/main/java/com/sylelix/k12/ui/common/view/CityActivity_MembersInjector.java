/*
 * Fills CityActivity's injected fields. injectMembers rejects null, lets the BaseActivity injector
 * set the inherited fields first, then takes one instance from each provider, for
 * LocationStatusProvider and TSCityService. create is a factory for the same constructor, and the
 * constructor's asserts check the three dependencies only when assertions are enabled.
 */
package com.sylelix.k12.ui.common.view;

import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityActivity_MembersInjector implements MembersInjector<CityActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LocationStatusProvider> locationStatusProvider;
  private final Provider<TSCityService> cityServiceProvider;

  public CityActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LocationStatusProvider> locationStatusProvider, Provider<TSCityService> cityServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert locationStatusProvider != null;
    this.locationStatusProvider = locationStatusProvider;  
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;  
  }

  @Override
  public void injectMembers(CityActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own, so base state exists before these are
    // set.
    supertypeInjector.injectMembers(instance);
    instance.locationStatusProvider = locationStatusProvider.get();
    // Each injection calls get on the provider, so scoping of the service is decided by the
    // provider, not here.
    instance.cityService = cityServiceProvider.get();
  }

  public static MembersInjector<CityActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LocationStatusProvider> locationStatusProvider, Provider<TSCityService> cityServiceProvider) {  
      return new CityActivity_MembersInjector(supertypeInjector, locationStatusProvider, cityServiceProvider);
  }
}
