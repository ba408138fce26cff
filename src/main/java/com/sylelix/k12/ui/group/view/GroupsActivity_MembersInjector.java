/*
 * Injects a GroupsActivity by running the BaseActivity injector on it first and then setting
 * groupService from its provider, so base-class members are filled before the activity's own.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsActivity_MembersInjector implements MembersInjector<GroupsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;

  public GroupsActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(GroupsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether activities share one service depends on the
    // provider's binding.
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<GroupsActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider) {  
      return new GroupsActivity_MembersInjector(supertypeInjector, groupServiceProvider);
  }
}
