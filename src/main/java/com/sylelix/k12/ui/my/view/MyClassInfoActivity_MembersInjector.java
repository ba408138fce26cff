/*
 * Dagger members injector for MyClassInfoActivity. It first runs the BaseActivity injector on the
 * instance, then sets classRoomService from its provider, so inherited fields are filled before
 * the subclass field. A null instance throws NullPointerException, and create only wraps the
 * constructor.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClassInfoActivity_MembersInjector implements MembersInjector<MyClassInfoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public MyClassInfoActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
    // These asserts reject null dependencies only when the JVM runs with assertions enabled;
    // otherwise a null passes through and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override
  public void injectMembers(MyClassInfoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
  }

  public static MembersInjector<MyClassInfoActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
    return new MyClassInfoActivity_MembersInjector(supertypeInjector, classRoomServiceProvider);
  }
}
