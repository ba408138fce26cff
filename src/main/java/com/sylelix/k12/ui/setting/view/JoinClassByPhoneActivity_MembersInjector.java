/*
 * Fills a JoinClassByPhoneActivity's dependencies: the BaseActivity injector runs first, then
 * classRoomService is taken from its provider, so the activity's own field is set last.
 */
package com.sylelix.k12.ui.setting.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinClassByPhoneActivity_MembersInjector implements MembersInjector<JoinClassByPhoneActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public JoinClassByPhoneActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later on use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override public void injectMembers(JoinClassByPhoneActivity instance) {  
    // A null target is rejected before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    instance.classRoomService = classRoomServiceProvider.get();
  }

  /**
   * Factory that wraps both arguments in a new injector.
   */
  public static MembersInjector<JoinClassByPhoneActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {      
    return new JoinClassByPhoneActivity_MembersInjector(supertypeInjector, classRoomServiceProvider);
  }  
}
