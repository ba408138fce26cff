/*
 * Dagger members injector. It holds one provider per injected field plus the base class's
 * injector. On each injectMembers call it pulls a value from every provider and writes it straight
 * into the activity's package-visible fields. Whether those values are shared or new each time
 * depends on the providers' bindings, not on this class. create is a static shorthand for the
 * constructor.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base activity's fields first, then groupMemberService, groupService, groupManagerPresenter, groupPresenter.
 */
public final class GroupBatchNoInfoActivity_MembersInjector implements MembersInjector<GroupBatchNoInfoActivity> {
  /**
   * Fills the fields declared higher in the hierarchy, which the providers below do not cover.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<GroupManagerPresenter> groupManagerPresenterProvider;
  private final Provider<GroupPresenter> groupPresenterProvider;

  public GroupBatchNoInfoActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupMemberService> groupMemberServiceProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<GroupPresenter> groupPresenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later,
    // at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupManagerPresenterProvider != null;
    this.groupManagerPresenterProvider = groupManagerPresenterProvider;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
  }

  @Override
  public void injectMembers(GroupBatchNoInfoActivity instance) {
    // A null activity fails fast here with a clear message instead of partway through assigning
    // fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order follows the class hierarchy: inherited fields first, then this activity's own.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so each activity receives whatever its binding yields at
    // that moment.
    instance.groupMemberService = groupMemberServiceProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.groupManagerPresenter = groupManagerPresenterProvider.get();
    instance.groupPresenter = groupPresenterProvider.get();
  }

  public static MembersInjector<GroupBatchNoInfoActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupMemberService> groupMemberServiceProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<GroupPresenter> groupPresenterProvider) {
    return new GroupBatchNoInfoActivity_MembersInjector(
        supertypeInjector, groupMemberServiceProvider, groupServiceProvider, groupManagerPresenterProvider, groupPresenterProvider);
  }
}
