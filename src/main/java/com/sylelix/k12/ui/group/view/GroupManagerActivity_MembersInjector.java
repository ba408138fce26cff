/*
 * Fills GroupManagerActivity's six injected service and presenter fields from Dagger Providers.
 * The static create factory and the constructor only store the providers. injectMembers first runs
 * the BaseActivity injector for inherited fields, then calls get() on each provider and assigns
 * the result. Whether get() hands back a shared or a new object depends on how each provider is
 * bound.
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupManagerActivity_MembersInjector implements MembersInjector<GroupManagerActivity> {
  /**
   * Injector for the fields declared on BaseActivity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<GroupManagerPresenter> groupManagerPresenterProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public GroupManagerActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupMemberService> groupMemberServiceProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<TSStudentService> studentServiceProvider) {  
    // These checks only take effect when assertions are enabled; without them a null argument is
    // stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert groupManagerPresenterProvider != null;
    this.groupManagerPresenterProvider = groupManagerPresenterProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(GroupManagerActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step comes first, so BaseActivity's members are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each call to injectMembers calls get() again, so injecting the same activity twice replaces
    // every field with whatever the providers return at that time.
    instance.groupMemberService = groupMemberServiceProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.personService = personServiceProvider.get();
    instance.groupManagerPresenter = groupManagerPresenterProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  /**
   * Static factory that passes its seven arguments straight to the constructor.
   */
  public static MembersInjector<GroupManagerActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSGroupMemberService> groupMemberServiceProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<GroupManagerPresenter> groupManagerPresenterProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<TSStudentService> studentServiceProvider) {  
    return new GroupManagerActivity_MembersInjector(supertypeInjector, groupMemberServiceProvider, groupServiceProvider, personServiceProvider, groupManagerPresenterProvider, personPickerPresenterProvider, studentServiceProvider);
  }
}
