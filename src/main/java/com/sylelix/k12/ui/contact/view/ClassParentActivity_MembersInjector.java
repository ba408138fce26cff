/*
 * Fills ClassParentActivity's single injected service after running the BaseActivity injector,
 * using one stored provider. Instances come from the constructor or from the static create
 * factory.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassParentActivity_MembersInjector implements MembersInjector<ClassParentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public ClassParentActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
    // These asserts are checked only when assertions are enabled; otherwise null arguments are
    // stored without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override
  public void injectMembers(ClassParentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, then classRoomService is taken from its provider on each
    // call.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
  }

  public static MembersInjector<ClassParentActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
      return new ClassParentActivity_MembersInjector(supertypeInjector, classRoomServiceProvider);
  }
}
