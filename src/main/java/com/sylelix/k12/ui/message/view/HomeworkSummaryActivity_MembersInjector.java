/*
 * Fills the three dependency fields of a HomeworkSummaryActivity. The constructor or create stores
 * a base-class injector plus one provider each for chatService, chatPresenter and
 * chatMemberService. injectMembers then runs the base injector before assigning one get result to
 * each field. The object holds only final references, so it can be reused across activities.
 */
package com.sylelix.k12.ui.message.view;

import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkSummaryActivity_MembersInjector implements MembersInjector<HomeworkSummaryActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;

  public HomeworkSummaryActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSChatService> chatServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider) {
    // The asserts check arguments only when assertions are enabled; otherwise a null provider
    // fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkSummaryActivity instance) {
    // A null activity is rejected before any injector or provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the activity's own three.
    supertypeInjector.injectMembers(instance);
    instance.chatService = chatServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.chatMemberService = chatMemberServiceProvider.get();
  }

  public static MembersInjector<HomeworkSummaryActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSChatService> chatServiceProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<TSChatMemberService> chatMemberServiceProvider) {  
    return new HomeworkSummaryActivity_MembersInjector(supertypeInjector, chatServiceProvider, chatPresenterProvider, chatMemberServiceProvider);
  }
}
