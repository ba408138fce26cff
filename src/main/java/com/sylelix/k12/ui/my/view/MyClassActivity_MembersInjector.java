/*
 * Fills a MyClassActivity's injected fields. The BaseActivity members are filled first through the
 * supertype injector, then the classroom and school services, each pulled from its provider on
 * every injectMembers call.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClassActivity_MembersInjector implements MembersInjector<MyClassActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;

  public MyClassActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider) {
    // These asserts run only when Java assertions are enabled; with assertions off, the
    // constructor stores whatever it is given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
  }

  @Override
  public void injectMembers(MyClassActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before this class's fields, following the class hierarchy from the
    // top down.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
  }

  public static MembersInjector<MyClassActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider) {
    // Static factory taking the same three dependencies as the constructor.
    return new MyClassActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, schoolServiceProvider);
  }
}
