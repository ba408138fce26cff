/*
 * Sets the four injectable fields of PersonPickerClassSelectActivity for Dagger. The constructor
 * stores a BaseActivity injector plus providers for the class room, teacher and student services
 * and the person picker presenter. injectMembers applies the base injector first, then makes one
 * get() call per field. create is a static wrapper over the constructor, taking the same five
 * arguments in the same order.
 */
package com.sylelix.k12.ui.picker.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPickerClassSelectActivity_MembersInjector implements
    MembersInjector<PersonPickerClassSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;

  public PersonPickerClassSelectActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSStudentService> studentServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider) {
    // The asserts check for null only when assertions are enabled at runtime. Otherwise nulls are
    // stored and surface only when injectMembers calls get() on them.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
  }

  @Override
  public void injectMembers(PersonPickerClassSelectActivity instance) {
    // A null target throws before the base injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, then this class's own. The activity's onCreate reads
    // personPickerPresenter right after super.onCreate, so it must already be set at that point.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
  }

  public static MembersInjector<PersonPickerClassSelectActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSStudentService> studentServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider) {
    return new PersonPickerClassSelectActivity_MembersInjector(supertypeInjector,
        classRoomServiceProvider, teacherServiceProvider, studentServiceProvider,
        personPickerPresenterProvider);
  }
}
