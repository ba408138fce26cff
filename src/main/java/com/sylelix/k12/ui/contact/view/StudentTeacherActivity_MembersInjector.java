/*
 * Fills the activity's two service fields from their providers after running the BaseActivity
 * injector on the same instance. create builds the injector from its three dependencies, and the
 * constructor asserts each is non-null, a check that only runs when assertions are enabled.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentTeacherActivity_MembersInjector implements MembersInjector<StudentTeacherActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public StudentTeacherActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(StudentTeacherActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so inherited fields are set before this class's own services;
    // each service comes from a fresh get call on its provider.
    supertypeInjector.injectMembers(instance);
    instance.teacherService = teacherServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  public static MembersInjector<StudentTeacherActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider) {  
      return new StudentTeacherActivity_MembersInjector(supertypeInjector, teacherServiceProvider, studentServiceProvider);
  }
}
