/*
 * Fills the members of a GroupsStudentActivity: injectMembers first runs the BaseActivity injector
 * on the instance, then sets groupService from its provider. create is a factory that returns a
 * new injector built from the same two arguments.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsStudentActivity_MembersInjector implements MembersInjector<GroupsStudentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;

  public GroupsStudentActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSGroupService> groupServiceProvider) {  
    // These asserts only run when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(GroupsStudentActivity instance) {  
    // A null instance throws NullPointerException before either injector runs.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    // Base members are filled first, so inherited fields are set before the subclass's own field.
    supertypeInjector.injectMembers(instance);
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<GroupsStudentActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSGroupService> groupServiceProvider) {  
      return new GroupsStudentActivity_MembersInjector(supertypeInjector, groupServiceProvider);
  }
}
