/*
 * Fills the four injected fields of SchoolCreateActivity. The constructor takes the BaseActivity
 * injector and one Provider for each field. injectMembers runs the base injection first, then
 * takes a value from each provider and assigns it to the matching field. create is a static
 * factory that calls the constructor with the same arguments.
 */
package com.sylelix.k12.ui.common.view.school;

import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolCreateActivity_MembersInjector implements MembersInjector<SchoolCreateActivity> {
  /**
   * This injector fills the fields declared on BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSCityService> cityServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;
  private final Provider<SchoolCreatePresenter> schoolCreatePresenterProvider;
  private final Provider<TSPersonService> personServiceProvider;

  public SchoolCreateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSCityService> cityServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<SchoolCreatePresenter> schoolCreatePresenterProvider,
      Provider<TSPersonService> personServiceProvider) {
    // These assertions run only when JVM assertions are enabled; otherwise a null provider goes
    // unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
    assert schoolCreatePresenterProvider != null;
    this.schoolCreatePresenterProvider = schoolCreatePresenterProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
  }

  @Override
  public void injectMembers(SchoolCreateActivity instance) {
    // A null target is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so inherited fields are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each get call returns whatever the provider's binding supplies, which may be a new or a
    // shared instance depending on its scope.
    instance.cityService = cityServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
    instance.schoolCreatePresenter = schoolCreatePresenterProvider.get();
    instance.personService = personServiceProvider.get();
  }

  public static MembersInjector<SchoolCreateActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSCityService> cityServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<SchoolCreatePresenter> schoolCreatePresenterProvider,
      Provider<TSPersonService> personServiceProvider) {
    return new SchoolCreateActivity_MembersInjector(supertypeInjector, cityServiceProvider, schoolServiceProvider, schoolCreatePresenterProvider, personServiceProvider);
  }
}
