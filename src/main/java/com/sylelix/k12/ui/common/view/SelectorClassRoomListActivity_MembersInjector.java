/*
 * Fills the injected members of SelectorClassRoomListActivity for Dagger. It first runs the
 * BaseActivity injector for inherited fields, then sets classRoomService from its provider. Both
 * collaborators are supplied once through create or the constructor and kept final. The null
 * asserts only fire when assertions are enabled.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectorClassRoomListActivity_MembersInjector implements MembersInjector<SelectorClassRoomListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public SelectorClassRoomListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override
  public void injectMembers(SelectorClassRoomListActivity instance) {  
    // A null instance fails at once with a clear message instead of failing inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
  }

  public static MembersInjector<SelectorClassRoomListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
      return new SelectorClassRoomListActivity_MembersInjector(supertypeInjector, classRoomServiceProvider);
  }
}
