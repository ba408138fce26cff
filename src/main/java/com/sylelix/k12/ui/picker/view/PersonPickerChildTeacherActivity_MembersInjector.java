/*
 * Fills the injectable fields of a PersonPickerChildTeacherActivity for Dagger. The constructor
 * keeps a BaseActivity injector and one provider per field. injectMembers first runs the
 * BaseActivity injector on the instance, then assigns a student service and a person picker
 * presenter taken from their providers. The static create method just passes its three arguments
 * to the constructor.
 */
package com.sylelix.k12.ui.picker.view;

import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPickerChildTeacherActivity_MembersInjector implements
    MembersInjector<PersonPickerChildTeacherActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;

  public PersonPickerChildTeacherActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSStudentService> studentServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider) {
    // Each null check is a Java assert, which runs only when assertions are enabled. Otherwise a
    // null provider is stored here and throws a NullPointerException later, when injectMembers
    // calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
  }

  @Override
  public void injectMembers(PersonPickerChildTeacherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own, so whatever BaseActivity needs is
    // already in place when the student service and presenter are assigned.
    supertypeInjector.injectMembers(instance);
    instance.studentService = studentServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
  }

  public static MembersInjector<PersonPickerChildTeacherActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSStudentService> studentServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider) {
    return new PersonPickerChildTeacherActivity_MembersInjector(supertypeInjector,
        studentServiceProvider, personPickerPresenterProvider);
  }
}
