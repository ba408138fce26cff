/*
 * Fills the dependency fields of a ChatTalkingActivity through Dagger's MembersInjector contract.
 * The constructor or the static create method takes one injector for the BaseActivity part and ten
 * providers, one per injected field, and keeps them. Each injectMembers call first runs the
 * base-class injector on the instance, then asks every provider once for a value and assigns it to
 * the matching field. The base part is therefore filled before any of this class's own services
 * and presenters. The injector keeps no per-activity state, so one object can inject any number of
 * activities.
 */
package com.sylelix.k12.ui.message.view;

import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * All eleven fields are final and set only in the constructor, so an instance never changes after
 * it is built.
 */
public final class ChatTalkingActivity_MembersInjector implements MembersInjector<ChatTalkingActivity> {
  /**
   * Handles whatever fields BaseActivity itself declares for injection, and is called before any
   * of the fields below are assigned.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  /**
   * Each provider feeds the activity field with the same base name; for example,
   * chatMessageServiceProvider feeds instance.chatMessageService.
   */
  private final Provider<TSChatMessageService> chatMessageServiceProvider;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<TSNoticeService> noticeServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<TSGroupService> groupServiceProvider;
  private final Provider<GroupPresenter> groupPresenterProvider;

  public ChatTalkingActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSChatMessageService> chatMessageServiceProvider,
      Provider<TSChatService> chatServiceProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<TSNoticeService> noticeServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<TSGroupService> groupServiceProvider,
      Provider<GroupPresenter> groupPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // is stored as is and shows up later as a NullPointerException when injectMembers calls get on
    // it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatMessageServiceProvider != null;
    this.chatMessageServiceProvider = chatMessageServiceProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
    assert groupPresenterProvider != null;
    this.groupPresenterProvider = groupPresenterProvider;
  }

  /**
   * Writes straight into the activity's fields, so those fields must be visible from this package
   * and cannot be private.
   */
  @Override
  public void injectMembers(ChatTalkingActivity instance) {
    // A null target fails here, before the base injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first; if it throws, none of the activity's own fields below are
    // set.
    supertypeInjector.injectMembers(instance);
    // Each field gets the result of one get call per injection. Whether that result is a shared or
    // a fresh object depends on how the provider was bound.
    instance.chatMessageService = chatMessageServiceProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.chatMemberService = chatMemberServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.homeworkService = homeworkServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.noticeService = noticeServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.groupService = groupServiceProvider.get();
    instance.groupPresenter = groupPresenterProvider.get();
  }

  /**
   * Static factory that passes its eleven arguments unchanged and in the same order to the
   * constructor, and returns the result as the MembersInjector interface.
   */
  public static MembersInjector<ChatTalkingActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSChatMessageService> chatMessageServiceProvider, Provider<TSChatService> chatServiceProvider, Provider<TSChatMemberService> chatMemberServiceProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<TSHomeworkService> homeworkServiceProvider, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSNoticeService> noticeServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<TSGroupService> groupServiceProvider, Provider<GroupPresenter> groupPresenterProvider) {  
      return new ChatTalkingActivity_MembersInjector(supertypeInjector, chatMessageServiceProvider, chatServiceProvider, chatMemberServiceProvider, chatPresenterProvider, homeworkServiceProvider, homeworkMemberServiceProvider, noticeServiceProvider, personPickerPresenterProvider, groupServiceProvider, groupPresenterProvider);
  }
}
