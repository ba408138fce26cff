/*
 * Fills ClassSelectActivity's three injected services. The BaseActivity injector runs first, then
 * each stored provider supplies one field. create and the constructor build the same object, and
 * because it keeps only providers, one instance can inject any number of activities.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassSelectActivity_MembersInjector implements MembersInjector<ClassSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public ClassSelectActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider) {  
    // The asserts are checked only when assertions are enabled; otherwise null providers are
    // stored and fail only when injectMembers calls them.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(ClassSelectActivity instance) {
    // Injecting into null throws at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first, so the assignments below run on an object whose BaseActivity
    // fields are already set.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, and the provider's binding decides whether the same
    // service object is shared between activities.
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  public static MembersInjector<ClassSelectActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider) {  
      return new ClassSelectActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, teacherServiceProvider, studentServiceProvider);
  }
}
