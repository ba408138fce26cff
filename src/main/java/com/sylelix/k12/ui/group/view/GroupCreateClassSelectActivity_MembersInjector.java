/*
 * Dagger members injector for the class picker. After the base activity's injector runs, it takes
 * a value from each of two providers and assigns them to the activity's package-visible fields.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's fields first, then classRoomService, classSelectPresenter.
 */
public final class GroupCreateClassSelectActivity_MembersInjector implements MembersInjector<GroupCreateClassSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<ClassSelectPresenter> classSelectPresenterProvider;

  public GroupCreateClassSelectActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<ClassSelectPresenter> classSelectPresenterProvider) {
    // Asserts run only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert classSelectPresenterProvider != null;
    this.classSelectPresenterProvider = classSelectPresenterProvider;
  }

  @Override
  public void injectMembers(GroupCreateClassSelectActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    // The provider is asked anew on every injection, so whether the picker and its caller share
    // one presenter depends on that binding.
    instance.classSelectPresenter = classSelectPresenterProvider.get();
  }

  public static MembersInjector<GroupCreateClassSelectActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<ClassSelectPresenter> classSelectPresenterProvider) {
    return new GroupCreateClassSelectActivity_MembersInjector(
        supertypeInjector, classRoomServiceProvider, classSelectPresenterProvider);
  }
}
