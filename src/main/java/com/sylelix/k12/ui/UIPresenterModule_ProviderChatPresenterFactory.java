/*
 * Builds ChatPresenter instances for Dagger. Each get() asks the TSChatService provider for a
 * service, passes it to UIPresenterModule.providerChatPresenter and throws if that returns null.
 * create() wires the module and the service provider together.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIPresenterModule_ProviderChatPresenterFactory implements Factory<ChatPresenter> {
  private final UIPresenterModule module;
  private final Provider<TSChatService> chatServiceProvider;

  public UIPresenterModule_ProviderChatPresenterFactory(UIPresenterModule module,
      Provider<TSChatService> chatServiceProvider) {  
    // These asserts run only with JVM assertions enabled; otherwise a null module or provider is
    // accepted here and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public ChatPresenter get() {  
    ChatPresenter provided = module.providerChatPresenter(chatServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChatPresenter> create(UIPresenterModule module,
      Provider<TSChatService> chatServiceProvider) {  
    return new UIPresenterModule_ProviderChatPresenterFactory(module, chatServiceProvider);
  }
}
