/*
 * Fills the two injected service fields of GroupMemberActivity from Dagger providers, after
 * running the BaseActivity injector on the same instance. create and the constructor only store
 * the injector and the providers. Each injectMembers call asks every provider again, so whether
 * two activities share a service depends on the provider's scope.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;

  public GroupMemberActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSGroupMemberService> groupMemberServiceProvider) {  
    // The asserts run only when assertions are enabled; otherwise a null argument fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
  }

  @Override
  public void injectMembers(GroupMemberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, so both layers are filled before the activity uses them.
    supertypeInjector.injectMembers(instance);
    instance.groupService = groupServiceProvider.get();
    instance.groupMemberService = groupMemberServiceProvider.get();
  }

  public static MembersInjector<GroupMemberActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSGroupMemberService> groupMemberServiceProvider) {  
    return new GroupMemberActivity_MembersInjector(supertypeInjector, groupServiceProvider, groupMemberServiceProvider);
  }
}
