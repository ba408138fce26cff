/*
 * Sets GroupPickerActivity's two @Inject fields. injectMembers runs the base activity's injector
 * first, then assigns groupPickerPresenter and groupService from their providers. create() only
 * forwards to the constructor.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's fields first, then groupPickerPresenter, groupService.
 */
public final class GroupPickerActivity_MembersInjector implements MembersInjector<GroupPickerActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GroupPickerPresenter> groupPickerPresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;

  public GroupPickerActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupPickerPresenter> groupPickerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider) {
    // The asserts check only when Java assertions are enabled. Otherwise a null provider surfaces
    // later, as a NullPointerException at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupPickerPresenterProvider != null;
    this.groupPickerPresenterProvider = groupPickerPresenterProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(GroupPickerActivity instance) {
    // A null target is refused before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() anew. Whether two activities share one GroupPickerPresenter
    // depends on the provider's scope.
    instance.groupPickerPresenter = groupPickerPresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<GroupPickerActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupPickerPresenter> groupPickerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider) {
    return new GroupPickerActivity_MembersInjector(
        supertypeInjector, groupPickerPresenterProvider, groupServiceProvider);
  }
}
