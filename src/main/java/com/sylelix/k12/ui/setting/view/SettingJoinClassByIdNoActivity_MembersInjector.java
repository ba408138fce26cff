/*
 * Fills the injected fields of the join-class activity. The constructor, also reached through
 * create, keeps the parent-class injector and one provider for each of the four fields.
 * injectMembers first lets the parent injector fill BaseActivity's members, then assigns each
 * field from its provider's get().
 */
package com.sylelix.k12.ui.setting.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingJoinClassByIdNoActivity_MembersInjector implements MembersInjector<SettingJoinClassByIdNoActivity> {
  /**
   * Handles the BaseActivity members, so this injector only deals with the four fields declared in
   * the activity.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;
  private final Provider<SettingPresenter> settingPresenterProvider;

  public SettingJoinClassByIdNoActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSSchoolService> schoolServiceProvider, Provider<SettingPresenter> settingPresenterProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise null
    // providers are stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
    assert settingPresenterProvider != null;
    this.settingPresenterProvider = settingPresenterProvider;
  }

  @Override
  public void injectMembers(SettingJoinClassByIdNoActivity instance) {
    // A null instance is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent-class fields are filled before the activity's own fields, matching the order in
    // which the class hierarchy is built.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
    instance.settingPresenter = settingPresenterProvider.get();
  }

  /**
   * Factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<SettingJoinClassByIdNoActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSSchoolService> schoolServiceProvider, Provider<SettingPresenter> settingPresenterProvider) {  
      return new SettingJoinClassByIdNoActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, teacherServiceProvider, schoolServiceProvider, settingPresenterProvider);
  }
}
