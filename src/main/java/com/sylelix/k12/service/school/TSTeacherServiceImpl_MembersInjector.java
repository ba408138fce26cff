/*
 * Fills the injected fields of a constructed TSTeacherServiceImpl. The TSServiceBase fields are
 * filled first through the supertype injector, then classRoomService is set from its provider.
 * Both are fixed when the injector is created.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.service.TSServiceBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSTeacherServiceImpl_MembersInjector implements MembersInjector<TSTeacherServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public TSTeacherServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override
  public void injectMembers(TSTeacherServiceImpl instance) {  
    // Fails fast before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base is injected first, then the subclass field is set.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so the same service comes back only if the provider
    // returns it.
    instance.classRoomService = classRoomServiceProvider.get();
  }

  public static MembersInjector<TSTeacherServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider) {  
      return new TSTeacherServiceImpl_MembersInjector(supertypeInjector, classRoomServiceProvider);
  }
}
