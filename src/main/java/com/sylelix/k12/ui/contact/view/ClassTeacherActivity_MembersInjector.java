/*
 * Fills the two service fields of a ClassTeacherActivity from Dagger providers. injectMembers
 * first runs the BaseActivity injector for inherited members, then assigns one value from each
 * provider. create is a static factory that only calls the constructor.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTeacherActivity_MembersInjector implements MembersInjector<ClassTeacherActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;

  public ClassTeacherActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider) {  
    // These null checks run only with Java assertions enabled. Otherwise a null provider fails at
    // the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
  }

  @Override
  public void injectMembers(ClassTeacherActivity instance) {
    // A null activity is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
  }

  public static MembersInjector<ClassTeacherActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider) {  
      return new ClassTeacherActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, teacherServiceProvider);
  }
}
