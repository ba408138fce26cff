/*
 * Fills GroupMemberActivity's @Inject fields: the BaseActivity members first, then groupService
 * and groupMemberService, each taken fresh from its provider on every injectMembers call. The base
 * injector and both providers are stored once, through the constructor or the static create, which
 * just calls the constructor.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {
  @SuppressWarnings("unused")
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;

  public GroupMemberActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSGroupMemberService> groupMemberServiceProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;  
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
  }

  @Override
  public void injectMembers(GroupMemberActivity instance) {
    // A null activity fails at once with a clear message instead of failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are filled before this class's two services.
    supertypeInjector.injectMembers(instance);
    instance.groupService = groupServiceProvider.get();
    instance.groupMemberService = groupMemberServiceProvider.get();
  }

  public static MembersInjector<GroupMemberActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSGroupMemberService> groupMemberServiceProvider) {
    return new GroupMemberActivity_MembersInjector(
        supertypeInjector, groupServiceProvider, groupMemberServiceProvider);
  }
}
