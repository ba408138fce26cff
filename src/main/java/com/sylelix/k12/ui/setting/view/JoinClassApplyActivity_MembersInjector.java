/*
 * Fills JoinClassApplyActivity's injected fields. The constructor keeps one provider per field
 * plus the base activity's injector. injectMembers first runs that base injector, then assigns the
 * class-room service, teacher service and presenter from their providers. create is a static
 * factory taking the same arguments.
 */
package com.sylelix.k12.ui.setting.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinClassApplyActivity_MembersInjector implements MembersInjector<JoinClassApplyActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<SettingPresenter> settingPresenterProvider;

  public JoinClassApplyActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<SettingPresenter> settingPresenterProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert settingPresenterProvider != null;
    this.settingPresenterProvider = settingPresenterProvider;
  }

  @Override
  public void injectMembers(JoinClassApplyActivity instance) {
    // A null activity fails at once with a clear message rather than inside a provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, so these three are set on an instance whose inherited members
    // are already in place.
    supertypeInjector.injectMembers(instance);
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.settingPresenter = settingPresenterProvider.get();
  }

  public static MembersInjector<JoinClassApplyActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<SettingPresenter> settingPresenterProvider) {  
      return new JoinClassApplyActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, teacherServiceProvider, settingPresenterProvider);
  }
}
