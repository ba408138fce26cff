/*
 * Fills the activity's injected fields through Dagger. Base-class members are filled first by the
 * supertype injector. Then the group service, group presenter and member service are each taken
 * from their provider's get() on every injectMembers call.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupLeaderSetActivity_MembersInjector implements MembersInjector<GroupLeaderSetActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<GroupManagerPresenter> groupManagerPresenterProvider;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;

  /**
   * These null checks are Java assertions, so they run only when assertions are enabled; otherwise
   * a null provider shows up later as a NullPointerException in injectMembers.
   */
  public GroupLeaderSetActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSGroupService> groupServiceProvider, Provider<GroupManagerPresenter> groupManagerPresenterProvider, Provider<TSGroupMemberService> groupMemberServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupManagerPresenterProvider != null;
    this.groupManagerPresenterProvider = groupManagerPresenterProvider;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
  }

  @Override
  public void injectMembers(GroupLeaderSetActivity instance) {  
    // A null activity is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance); 
    instance.groupService = groupServiceProvider.get();
    instance.groupManagerPresenter = groupManagerPresenterProvider.get();
    instance.groupMemberService = groupMemberServiceProvider.get();
  }

  /**
   * A static factory that matches the constructor and returns the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<GroupLeaderSetActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSGroupService> groupServiceProvider, Provider<GroupManagerPresenter> groupManagerPresenterProvider, Provider<TSGroupMemberService> groupMemberServiceProvider) {  
      return new GroupLeaderSetActivity_MembersInjector(supertypeInjector, groupServiceProvider, groupManagerPresenterProvider, groupMemberServiceProvider);
  }
}
