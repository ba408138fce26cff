/*
 * Dagger members injector that fills TSTimelineServiceImpl's package-private service fields after
 * construction. It keeps one Provider per field plus an injector for TSServiceBase. injectMembers
 * first runs that supertype injector, then asks each provider for a value and assigns it. The
 * factory's get calls it once per new instance, so the fields stay null until then.
 */
package com.sylelix.k12.service.community;

import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSDraftService;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.society.TSContactService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds providers only; no service is fetched until injectMembers runs.
 */
public final class TSTimelineServiceImpl_MembersInjector implements MembersInjector<TSTimelineServiceImpl> {
  /**
   * Injects the fields declared on TSServiceBase, which TSTimelineServiceImpl extends.
   */
  private final MembersInjector<TSServiceBase> supertypeInjector;
  /**
   * There is one provider per service field; whether repeated get calls share one instance depends
   * on how each provider is bound.
   */
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<TSContactService> contactServiceProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<TSDraftService> draftServiceProvider;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<TSNoticeService> noticeServiceProvider;
  private final Provider<TSGroupMemberService> groupMemberServiceProvider;

  /**
   * Each assert rejects a null provider only when assertions are enabled. Without them a null
   * provider is stored and fails later, when injectMembers calls get on it.
   */
  public TSTimelineServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSContactService> contactServiceProvider, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSDraftService> draftServiceProvider, Provider<TSChatService> chatServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSNoticeService> noticeServiceProvider, Provider<TSGroupMemberService> groupMemberServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert contactServiceProvider != null;
    this.contactServiceProvider = contactServiceProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert draftServiceProvider != null;
    this.draftServiceProvider = draftServiceProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
    assert groupMemberServiceProvider != null;
    this.groupMemberServiceProvider = groupMemberServiceProvider;
  }

  @Override
  public void injectMembers(TSTimelineServiceImpl instance) {  
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so the services are assigned onto an instance whose
    // TSServiceBase part is already filled.
    supertypeInjector.injectMembers(instance);
    // Assignments follow declaration order, so a provider that throws leaves all later fields
    // null.
    instance.homeworkService = homeworkServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.contactService = contactServiceProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.draftService = draftServiceProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.noticeService = noticeServiceProvider.get();
    instance.groupMemberService = groupMemberServiceProvider.get();
  }

  /**
   * Static entry point that forwards all twelve arguments to the constructor in the same order.
   */
  public static MembersInjector<TSTimelineServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSContactService> contactServiceProvider, Provider<TSClassRoomService> classRoomServiceProvider, Provider<TSGroupService> groupServiceProvider, Provider<TSDraftService> draftServiceProvider, Provider<TSChatService> chatServiceProvider, Provider<TSTeacherService> teacherServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSNoticeService> noticeServiceProvider, Provider<TSGroupMemberService> groupMemberServiceProvider) {  
      return new TSTimelineServiceImpl_MembersInjector(supertypeInjector, homeworkServiceProvider, homeworkMemberServiceProvider, contactServiceProvider, classRoomServiceProvider, groupServiceProvider, draftServiceProvider, chatServiceProvider, teacherServiceProvider, studentServiceProvider, noticeServiceProvider, groupMemberServiceProvider);
  }
}
