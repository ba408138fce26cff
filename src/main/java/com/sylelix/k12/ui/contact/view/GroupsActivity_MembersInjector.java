/*
 * Sets GroupsActivity's group service from a Dagger provider after the BaseActivity injector has
 * filled the base fields of the same instance. The provider is asked once per injectMembers call.
 * A null instance is refused with a NullPointerException before any injection, and when assertions
 * are enabled the constructor checks that neither argument is null.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsActivity_MembersInjector implements MembersInjector<GroupsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;

  public GroupsActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider) {  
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
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<GroupsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider) {  
    return new GroupsActivity_MembersInjector(supertypeInjector, groupServiceProvider);
  }
}
