/*
 * Fills the three injectable fields of PersonPickerClassGroupSelectActivity. After the
 * BaseActivity injector has run on the instance, injectMembers takes a presenter, a person service
 * and a group service from the providers kept since construction. create only calls the
 * constructor with the same four arguments in the same order.
 */
package com.sylelix.k12.ui.picker.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPickerClassGroupSelectActivity_MembersInjector implements
    MembersInjector<PersonPickerClassGroupSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<TSPersonService> personServiceProvider;

  private final Provider<TSGroupService> groupServiceProvider;

  public PersonPickerClassGroupSelectActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<TSGroupService> groupServiceProvider) {
    // Each null check is an assert, which the runtime skips unless assertions are enabled. A null
    // provider can therefore be stored here and fail only when get() is called on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(PersonPickerClassGroupSelectActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so BaseActivity's fields are set before this class's own.
    // The activity reads personPickerPresenter in onCreate right after super.onCreate, so it has
    // to be set by then.
    supertypeInjector.injectMembers(instance);
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.personService = personServiceProvider.get();
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<PersonPickerClassGroupSelectActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<TSGroupService> groupServiceProvider) {
    return new PersonPickerClassGroupSelectActivity_MembersInjector(supertypeInjector,
        personPickerPresenterProvider, personServiceProvider, groupServiceProvider);
  }
}
