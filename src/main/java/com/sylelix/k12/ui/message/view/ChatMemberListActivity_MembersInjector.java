/*
 * Fills ChatMemberListActivity's four @Inject fields from Dagger providers. The constructor stores
 * an injector for the BaseActivity part and one provider per field, each asserted non-null.
 * injectMembers rejects a null instance and runs the base injector first. It then assigns each
 * field from its provider's get. create is a static factory that only calls the constructor.
 */
package com.sylelix.k12.ui.message.view;

import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMemberListActivity_MembersInjector implements MembersInjector<ChatMemberListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;

  public ChatMemberListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSChatMemberService> chatMemberServiceProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<TSChatService> chatServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider) {  
    // These assert checks run only when assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
  }

  @Override
  public void injectMembers(ChatMemberListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity fields are filled before this class's own, so base state is in place before
    // the subclass fields are set.
    supertypeInjector.injectMembers(instance);
    // Each get call is made per injection, so whether instances are shared depends on how the
    // bindings are scoped.
    instance.chatMemberService = chatMemberServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
  }

  public static MembersInjector<ChatMemberListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSChatMemberService> chatMemberServiceProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<TSChatService> chatServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider) {  
    return new ChatMemberListActivity_MembersInjector(supertypeInjector, chatMemberServiceProvider, chatPresenterProvider, chatServiceProvider, personPickerPresenterProvider);
  }
}
