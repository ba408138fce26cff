/*
 * Dagger members injector for the invite activity. injectMembers first fills BaseActivity's fields
 * through the supertype injector, then sets classRoomService and invitationService by calling
 * get() on their providers each time it runs.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassInviteMethodActivity_MembersInjector implements MembersInjector<ClassInviteMethodActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSInvitationService> invitationServiceProvider;

  public ClassInviteMethodActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSInvitationService> invitationServiceProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument surfaces later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert invitationServiceProvider != null;
    this.invitationServiceProvider = invitationServiceProvider;
  }

  @Override
  public void injectMembers(ClassInviteMethodActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first so BaseActivity members are set before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.invitationService = invitationServiceProvider.get();
  }

  /**
   * Static factory that does the same as the constructor and takes the same three non-null
   * arguments.
   */
  public static MembersInjector<ClassInviteMethodActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSInvitationService> invitationServiceProvider) {  
      return new ClassInviteMethodActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, invitationServiceProvider);
  }
}
