/*
 * Fills the dependency fields of a MessageLayout. The inherited BaseLayout part goes through a
 * separate injector, then six fields are each taken from their own Provider. create builds the
 * injector from its seven collaborators, and injectMembers is then called once per layout
 * instance. Each call asks every provider again, so whether two layouts share an object depends on
 * how each provider is scoped.
 */
package com.sylelix.k12.ui.message.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageLayout_MembersInjector implements MembersInjector<MessageLayout> {
  /**
   * Injector for the inherited BaseLayout members; it always runs before this class's own fields
   * are set.
   */
  private final MembersInjector<BaseLayout>  supertypeInjector;
  private final Provider<TSChatService>      chatServiceProvider;
  private final Provider<ChatPresenter>      chatPresenterProvider;
  private final Provider<TSAccountService>   accountServiceProvider;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<AppSession>         appSessionProvider;

  /**
   * Every argument must be non-null. The asserts only check this when assertions are enabled at
   * runtime; otherwise a null is stored and fails later, when injectMembers calls get on it.
   */
  public MessageLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector,
      Provider<TSChatService> chatServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<AppSession> appSessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Base members are injected first, so the subclass fields are set on an already prepared base.
   * Fields are then set in declaration order; if a provider throws, the fields set before it keep
   * their new values and the later ones stay as they were.
   */
  @Override public void injectMembers(MessageLayout instance) {
    // A null instance is rejected at once instead of failing partway through, after the base
    // injector has already run.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.chatService = chatServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.chatMemberService = chatMemberServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.appSession = appSessionProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface so
   * callers need only that type.
   */
  public static MembersInjector<MessageLayout> create(MembersInjector<BaseLayout> supertypeInjector,
      Provider<TSChatService> chatServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<PersonPickerPresenter> personPickerPresenterProvider,
      Provider<AppSession> appSessionProvider) {
    return new MessageLayout_MembersInjector(supertypeInjector, chatServiceProvider, chatPresenterProvider, accountServiceProvider, chatMemberServiceProvider, personPickerPresenterProvider, appSessionProvider);
  }
}
