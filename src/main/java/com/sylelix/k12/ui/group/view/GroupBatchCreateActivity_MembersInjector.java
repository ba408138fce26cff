/*
 * Fills GroupBatchCreateActivity's six @Inject fields from Dagger providers, after first letting
 * the BaseActivity injector fill the inherited fields. create builds one injector that keeps all
 * the providers. Each injectMembers call then asks every provider for a value, so whether
 * activities share an instance depends on the provider, not on this class. The activity's
 * injectGraph triggers this through Injector.get().inject(this).
 */
package com.sylelix.k12.ui.group.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;
import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupBatchCreateActivity_MembersInjector implements MembersInjector<GroupBatchCreateActivity> {
  /**
   * This injector fills the fields declared on BaseActivity; it runs before this class's own
   * fields are set.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<GroupCreatePresenter> groupCreatePresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<ClassSelectPresenter> classSelectPresenterProvider;

  public GroupBatchCreateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSTeacherService> teacherServiceProvider, Provider<GroupCreatePresenter> groupCreatePresenterProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSPersonService> personServiceProvider, Provider<ClassSelectPresenter> classSelectPresenterProvider) {  
    // The null checks run only when Java assertions are enabled; with them off, a null provider is
    // stored and fails later at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert groupCreatePresenterProvider != null;
    this.groupCreatePresenterProvider = groupCreatePresenterProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert classSelectPresenterProvider != null;
    this.classSelectPresenterProvider = classSelectPresenterProvider;
  }

  @Override
  public void injectMembers(GroupBatchCreateActivity instance) {
    // A null activity is rejected up front, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then this class's six fields in a fixed order.
    supertypeInjector.injectMembers(instance);
    instance.teacherService = teacherServiceProvider.get();
    instance.groupCreatePresenter = groupCreatePresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
    instance.personService = personServiceProvider.get();
    instance.classSelectPresenter = classSelectPresenterProvider.get();
  }

  public static MembersInjector<GroupBatchCreateActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSTeacherService> teacherServiceProvider, Provider<GroupCreatePresenter> groupCreatePresenterProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSPersonService> personServiceProvider, Provider<ClassSelectPresenter> classSelectPresenterProvider) {  
      // Arguments are forwarded in the constructor's parameter order, so the two parameter lists
      // must stay in step.
      return new GroupBatchCreateActivity_MembersInjector(supertypeInjector, teacherServiceProvider, groupCreatePresenterProvider, groupServiceProvider, classRoomServiceProvider, personServiceProvider, classSelectPresenterProvider);
  }
}
