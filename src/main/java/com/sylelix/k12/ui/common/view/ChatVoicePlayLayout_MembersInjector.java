/*
 * Fills ChatVoicePlayLayout's playerKeeper field after running the base layout's injector, calling
 * get() on the provider once per injection. The constructor's null asserts only run when Java
 * assertions are on, and create is a static shortcut for the constructor.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatVoicePlayLayout_MembersInjector
    implements MembersInjector<ChatVoicePlayLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PlayerKeeper2> playerKeeperProvider;

  public ChatVoicePlayLayout_MembersInjector(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<PlayerKeeper2> playerKeeperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerKeeperProvider != null;
    this.playerKeeperProvider = playerKeeperProvider;
  }

  @Override
  public void injectMembers(ChatVoicePlayLayout instance) {
    // A null target fails with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.playerKeeper = playerKeeperProvider.get();
  }

  public static MembersInjector<ChatVoicePlayLayout> create(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<PlayerKeeper2> playerKeeperProvider) {
    return new ChatVoicePlayLayout_MembersInjector(supertypeInjector, playerKeeperProvider);
  }
}
