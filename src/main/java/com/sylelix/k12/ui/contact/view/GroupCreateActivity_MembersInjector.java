/*
 * Fills GroupCreateActivity's injected fields: the base activity's members first, then the
 * presenter and the two services, each taken from its own Provider.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.contact.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCreateActivity_MembersInjector implements MembersInjector<GroupCreateActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GroupPresenter> groupPresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;

  public GroupCreateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<GroupPresenter> groupPresenterProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSTeacherService> teacherServiceProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
  }

  @Override
  public void injectMembers(GroupCreateActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each field takes a value from provider.get() on every injection, so any sharing depends on
    // how the provider is bound.
    instance.groupPresenter = groupPresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
  }

  /**
   * Static factory that takes the same arguments as the constructor.
   */
  public static MembersInjector<GroupCreateActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<GroupPresenter> groupPresenterProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSTeacherService> teacherServiceProvider) {  
      return new GroupCreateActivity_MembersInjector(supertypeInjector, groupPresenterProvider, groupServiceProvider, teacherServiceProvider);
  }
}
