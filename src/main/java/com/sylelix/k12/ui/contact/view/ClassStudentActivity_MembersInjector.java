/*
 * Fills the two service fields of a ClassStudentActivity from Dagger providers. injectMembers
 * first lets the BaseActivity injector fill the inherited members, then takes one value from each
 * provider. The static create method only wraps the constructor.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassStudentActivity_MembersInjector
    implements MembersInjector<ClassStudentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public ClassStudentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(ClassStudentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  public static MembersInjector<ClassStudentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {
    return new ClassStudentActivity_MembersInjector(
        supertypeInjector, classRoomServiceProvider, studentServiceProvider);
  }
}
