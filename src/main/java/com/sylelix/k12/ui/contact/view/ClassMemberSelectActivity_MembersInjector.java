/*
 * Fills the four injectable service fields of ClassMemberSelectActivity. The BaseActivity injector
 * runs first, then each stored provider supplies one field. An instance can come from the
 * constructor or from the static create factory, and it keeps only the providers, so one instance
 * can inject any number of activities.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassMemberSelectActivity_MembersInjector implements MembersInjector<ClassMemberSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;

  public ClassMemberSelectActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSGroupMemberService> groupMemberServiceProvider) {  
    // Each assert here is checked only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored as is and surfaces as a NullPointerException only when injectMembers
    // calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
  }

  @Override
  public void injectMembers(ClassMemberSelectActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, so the BaseActivity part of the object is set up before
    // the four services below are assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, and the provider's binding decides whether the same
    // service object is returned each time.
    instance.classRoomService = classRoomServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.groupMemberService = groupMemberServiceProvider.get();
  }

  /**
   * Static factory that builds the same object as the constructor, with the same non-null
   * expectations on its arguments.
   */
  public static MembersInjector<ClassMemberSelectActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSGroupMemberService> groupMemberServiceProvider) {  
      return new ClassMemberSelectActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, studentServiceProvider, groupServiceProvider, groupMemberServiceProvider);
  }
}
