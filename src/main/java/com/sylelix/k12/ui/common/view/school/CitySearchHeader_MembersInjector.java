/*
 * Dagger members injector for CitySearchHeader: it first runs the BaseLayout injector on the
 * instance, then sets the cityService field from its provider, and create is the static factory
 * that pairs the two dependencies.
 */
package com.sylelix.k12.ui.common.view.school;

import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySearchHeader_MembersInjector implements
    MembersInjector<CitySearchHeader> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<TSCityService> cityServiceProvider;

  public CitySearchHeader_MembersInjector(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<TSCityService> cityServiceProvider) {
    // These checks only run when Java assertions are enabled; otherwise null arguments are stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  @Override
  public void injectMembers(CitySearchHeader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.cityService = cityServiceProvider.get();
  }

  public static MembersInjector<CitySearchHeader> create(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<TSCityService> cityServiceProvider) {
    return new CitySearchHeader_MembersInjector(supertypeInjector, cityServiceProvider);
  }
}
