/*
 * Sets GroupSingleCreateActivity's three @Inject fields. create() forwards to the constructor,
 * which stores the base activity's injector and one provider per field. injectMembers lets the
 * base injector fill the inherited fields first. It then assigns groupCreatePresenter,
 * groupService and teacherService, calling each provider's get() once per injection.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's fields first, then groupCreatePresenter, groupService, teacherService.
 */
public final class GroupSingleCreateActivity_MembersInjector implements MembersInjector<GroupSingleCreateActivity> {
  /**
   * Fills the fields declared in BaseActivity, and it runs before this class's own assignments.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GroupCreatePresenter> groupCreatePresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;

  public GroupSingleCreateActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupCreatePresenter> groupCreatePresenterProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSTeacherService> teacherServiceProvider) {
    // Java asserts are checked only when assertions are enabled. Without them, a null provider
    // shows up as a NullPointerException on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupCreatePresenterProvider != null;
    this.groupCreatePresenterProvider = groupCreatePresenterProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
  }

  @Override
  public void injectMembers(GroupSingleCreateActivity instance) {
    // A null target is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.groupCreatePresenter = groupCreatePresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
    // Whether these get() calls hand back shared instances depends on how each provider is scoped.
    instance.teacherService = teacherServiceProvider.get();
  }

  public static MembersInjector<GroupSingleCreateActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupCreatePresenter> groupCreatePresenterProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSTeacherService> teacherServiceProvider) {
    return new GroupSingleCreateActivity_MembersInjector(
        supertypeInjector, groupCreatePresenterProvider, groupServiceProvider, teacherServiceProvider);
  }
}
