/*
 * Dagger member injector for the contact selector. It runs the BaseActivity injector on the
 * instance first, then sets invitationService and classRoomService from their providers. The
 * constructor stores the three collaborators, and create is a static factory that builds the same
 * object.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileContactSelectorActivity_MembersInjector implements MembersInjector<MobileContactSelectorActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSInvitationService> invitationServiceProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public MobileContactSelectorActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSInvitationService> invitationServiceProvider, Provider<TSClassRoomService> classRoomServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert invitationServiceProvider != null;
    this.invitationServiceProvider = invitationServiceProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override
  public void injectMembers(MobileContactSelectorActivity instance) {
    // A null instance is rejected before any field is touched, instead of being partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields come first, then the two services. Each call asks the providers again, so
    // the providers decide whether instances are shared between activities.
    supertypeInjector.injectMembers(instance);
    instance.invitationService = invitationServiceProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
  }

  public static MembersInjector<MobileContactSelectorActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSInvitationService> invitationServiceProvider, Provider<TSClassRoomService> classRoomServiceProvider) {  
      return new MobileContactSelectorActivity_MembersInjector(supertypeInjector, invitationServiceProvider, classRoomServiceProvider);
  }
}
