/*
 * Injects ClassInviteByQrcodeActivity. The base activity's injector runs first, then each of the
 * four service fields is assigned from its own provider. The constructor and the static create
 * factory take the same five collaborators. The asserts reject nulls only when Java assertions are
 * enabled; otherwise a null gets through and fails later in injectMembers.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassInviteByQrcodeActivity_MembersInjector implements MembersInjector<ClassInviteByQrcodeActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<TSInvitationService> invitationServiceProvider;

  public ClassInviteByQrcodeActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSInvitationService> invitationServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert invitationServiceProvider != null;
    this.invitationServiceProvider = invitationServiceProvider;
  }

  @Override
  public void injectMembers(ClassInviteByQrcodeActivity instance) {
    // A null instance fails at once with a descriptive NullPointerException instead of partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set before this class's own, so base members are ready alongside the
    // services.
    supertypeInjector.injectMembers(instance);
    // The provider's own scope decides whether each get() call yields a shared instance or a new
    // one.
    instance.classRoomService = classRoomServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.invitationService = invitationServiceProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<ClassInviteByQrcodeActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSInvitationService> invitationServiceProvider) {  
      return new ClassInviteByQrcodeActivity_MembersInjector(supertypeInjector, classRoomServiceProvider, teacherServiceProvider, studentServiceProvider, invitationServiceProvider);
  }
}
