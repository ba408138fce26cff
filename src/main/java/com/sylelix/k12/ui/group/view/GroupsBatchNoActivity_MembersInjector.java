/*
 * Injects a GroupsBatchNoActivity by running the BaseActivity injector first, then setting
 * groupService and groupPresenter from their providers in that order. A null instance throws
 * NullPointerException before any provider is used.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsBatchNoActivity_MembersInjector implements MembersInjector<GroupsBatchNoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<GroupPresenter> groupPresenterProvider;

  public GroupsBatchNoActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider, Provider<GroupPresenter> groupPresenterProvider) {
    // These asserts check the providers only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
  }

  @Override
  public void injectMembers(GroupsBatchNoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.groupService = groupServiceProvider.get();
    // GroupsBatchNoActivity reads getBatchNo from whichever presenter this call returns, so the
    // batch number it sees depends on how the provider is bound.
    instance.groupPresenter = groupPresenterProvider.get();
  }

  public static MembersInjector<GroupsBatchNoActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupService> groupServiceProvider, Provider<GroupPresenter> groupPresenterProvider) {  
      return new GroupsBatchNoActivity_MembersInjector(supertypeInjector, groupServiceProvider, groupPresenterProvider);
  }
}
