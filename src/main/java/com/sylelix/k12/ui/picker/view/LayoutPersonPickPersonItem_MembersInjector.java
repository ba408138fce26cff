/*
 * Dagger members injector for the person-pick row. It runs the BaseLayout injector first and then
 * fills the picker presenter and the app session from their providers. create and the constructor
 * build it from the same three arguments.
 */
package com.sylelix.k12.ui.picker.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutPersonPickPersonItem_MembersInjector implements MembersInjector<LayoutPersonPickPersonItem> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<AppSession> appSessionProvider;

  /**
   * These asserts only run when assertions are enabled; otherwise null arguments are stored as
   * given.
   */
  public LayoutPersonPickPersonItem_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<AppSession> appSessionProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(LayoutPersonPickPersonItem instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the row's own fields. Each get() call asks its
    // provider, and the provider's scope decides whether the result is shared.
    supertypeInjector.injectMembers(instance);
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.appSession = appSessionProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor directly.
   */
  public static MembersInjector<LayoutPersonPickPersonItem> create(MembersInjector<BaseLayout> supertypeInjector, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<AppSession> appSessionProvider) {  
      return new LayoutPersonPickPersonItem_MembersInjector(supertypeInjector, personPickerPresenterProvider, appSessionProvider);
  }
}
