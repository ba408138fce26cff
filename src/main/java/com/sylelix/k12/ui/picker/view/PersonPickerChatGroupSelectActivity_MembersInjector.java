/*
 * Dagger members injector for the chat-group picker activity. It runs the BaseActivity injector
 * and then sets the chat service, picker presenter, chat presenter and app session from their
 * providers. Both the constructor and create take the same five arguments in the same order.
 */
package com.sylelix.k12.ui.picker.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPickerChatGroupSelectActivity_MembersInjector implements MembersInjector<PersonPickerChatGroupSelectActivity> {
  /**
   * Fills the members declared by BaseActivity before this class's own fields are set.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<AppSession> appSessionProvider;

  /**
   * Each assert checks one argument only when assertions are enabled; with assertions off, a null
   * argument is stored and fails later at get().
   */
  public PersonPickerChatGroupSelectActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSChatService> chatServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<AppSession> appSessionProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(PersonPickerChatGroupSelectActivity instance) {
    // A null instance throws before either the base injector or any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members come first; each provider's get() is then called once per injection, in the
    // order of the lines below.
    supertypeInjector.injectMembers(instance);
    instance.chatService = chatServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.appSession = appSessionProvider.get();
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<PersonPickerChatGroupSelectActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSChatService> chatServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<ChatPresenter> chatPresenterProvider, Provider<AppSession> appSessionProvider) {  
      return new PersonPickerChatGroupSelectActivity_MembersInjector(supertypeInjector, chatServiceProvider, personPickerPresenterProvider, chatPresenterProvider, appSessionProvider);
  }
}
