/*
 * Fills SchoolActivity's injected fields. injectMembers first runs the BaseActivity injector, then
 * sets the school service, city service, location status provider and create presenter from their
 * providers. create builds the injector from the same five dependencies. Each provider's get is
 * called once per injection, so whether activities share an instance depends on the provider.
 */
package com.sylelix.k12.ui.common.view.school;

import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolActivity_MembersInjector implements MembersInjector<SchoolActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSSchoolService> schoolServiceProvider;
  private final Provider<TSCityService> cityServiceProvider;
  private final Provider<LocationStatusProvider> locationStatusProvider;
  private final Provider<SchoolCreatePresenter> schoolCreatePresenterProvider;

  public SchoolActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<TSCityService> cityServiceProvider,
      Provider<LocationStatusProvider> locationStatusProvider,
      Provider<SchoolCreatePresenter> schoolCreatePresenterProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails later when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert locationStatusProvider != null;
    this.locationStatusProvider = locationStatusProvider;
    assert schoolCreatePresenterProvider != null;
    this.schoolCreatePresenterProvider = schoolCreatePresenterProvider;
  }

  @Override
  public void injectMembers(SchoolActivity instance) {
    // A null activity is rejected before any field, including the base activity's, is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's members are injected before this class's own fields, matching the class
    // hierarchy order.
    supertypeInjector.injectMembers(instance);
    instance.schoolService = schoolServiceProvider.get();
    instance.cityService = cityServiceProvider.get();
    instance.locationStatusProvider = locationStatusProvider.get();
    instance.schoolCreatePresenter = schoolCreatePresenterProvider.get();
  }

  public static MembersInjector<SchoolActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<TSCityService> cityServiceProvider,
      Provider<LocationStatusProvider> locationStatusProvider,
      Provider<SchoolCreatePresenter> schoolCreatePresenterProvider) {  
    // Static factory that does nothing beyond calling the constructor with the same arguments, so
    // the same null checks apply.
    return new SchoolActivity_MembersInjector(supertypeInjector, schoolServiceProvider, cityServiceProvider, locationStatusProvider, schoolCreatePresenterProvider);
  }
}
