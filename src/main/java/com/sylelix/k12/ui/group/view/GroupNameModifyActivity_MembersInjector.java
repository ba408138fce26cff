/*
 * Fills GroupNameModifyActivity's @Inject fields: the BaseActivity members first, then the
 * presenter and the group service, each taken fresh from its provider on every injectMembers call.
 * The base injector and both providers are stored once, through the constructor or the static
 * create, which just calls the constructor.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupNameModifyActivity_MembersInjector implements MembersInjector<GroupNameModifyActivity> {
  @SuppressWarnings("unused")
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GroupManagerPresenter> groupManagerPresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;

  public GroupNameModifyActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupManagerPresenterProvider != null;
    this.groupManagerPresenterProvider = groupManagerPresenterProvider;  
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public void injectMembers(GroupNameModifyActivity instance) {
    // A null activity fails at once with a clear message instead of failing inside the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are filled before the presenter and service.
    supertypeInjector.injectMembers(instance);
    instance.groupManagerPresenter = groupManagerPresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
  }

  public static MembersInjector<GroupNameModifyActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider) {
    return new GroupNameModifyActivity_MembersInjector(
        supertypeInjector, groupManagerPresenterProvider, groupServiceProvider);
  }
}
