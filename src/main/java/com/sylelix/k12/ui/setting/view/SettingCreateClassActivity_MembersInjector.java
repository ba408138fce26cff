/*
 * Fills the injected fields of SettingCreateClassActivity under Dagger's MembersInjector contract.
 * The constructor stores an injector for the base class plus one Provider for each field.
 * injectMembers first runs the BaseActivity injector and then assigns the presenter and the four
 * services from their providers. create is the static factory that builds the injector from the
 * same arguments.
 */
package com.sylelix.k12.ui.setting.view;

import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingCreateClassActivity_MembersInjector implements
    MembersInjector<SettingCreateClassActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SettingPresenter> settingPresenterProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSSchoolService> schoolServiceProvider;
  private final Provider<TSCityService> cityServiceProvider;

  public SettingCreateClassActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SettingPresenter> settingPresenterProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<TSCityService> cityServiceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert settingPresenterProvider != null;
    this.settingPresenterProvider = settingPresenterProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert schoolServiceProvider != null;
    this.schoolServiceProvider = schoolServiceProvider;
    assert cityServiceProvider != null;
    this.cityServiceProvider = cityServiceProvider;
  }

  @Override
  public void injectMembers(SettingCreateClassActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before this subclass's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks every provider again; whether the same instance comes back depends on
    // how that binding is scoped.
    instance.settingPresenter = settingPresenterProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
    instance.schoolService = schoolServiceProvider.get();
    instance.cityService = cityServiceProvider.get();
  }

  /**
   * Takes exactly the constructor's arguments in the same order and adds no checks of its own.
   */
  public static MembersInjector<SettingCreateClassActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<SettingPresenter> settingPresenterProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSSchoolService> schoolServiceProvider,
      Provider<TSCityService> cityServiceProvider) {  
    return new SettingCreateClassActivity_MembersInjector(supertypeInjector, settingPresenterProvider, teacherServiceProvider, classRoomServiceProvider, schoolServiceProvider, cityServiceProvider);
  }
}
