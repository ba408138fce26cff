/*
 * Dagger members injector for the remark editor. The base activity's injector fills the inherited
 * fields, then each provider is asked once per call and its value written into the activity's
 * package-visible field.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's fields first, then groupManagerPresenter, groupService.
 */
public final class GroupDetailModifyActivity_MembersInjector implements MembersInjector<GroupDetailModifyActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GroupManagerPresenter> groupManagerPresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;

  public GroupDetailModifyActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider) {
    // Asserts run only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupManagerPresenterProvider != null;
    this.groupManagerPresenterProvider = groupManagerPresenterProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(GroupDetailModifyActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider values are fetched on every injection, so their sharing follows the bindings.
    instance.groupManagerPresenter = groupManagerPresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<GroupDetailModifyActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider) {
    return new GroupDetailModifyActivity_MembersInjector(
        supertypeInjector, groupManagerPresenterProvider, groupServiceProvider);
  }
}
