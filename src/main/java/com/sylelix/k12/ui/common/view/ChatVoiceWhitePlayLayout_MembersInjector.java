/*
 * Fills a ChatVoiceWhitePlayLayout's injected members for Dagger. It first runs the BaseLayout
 * injector for the inherited members, then sets playerKeeper from its provider.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatVoiceWhitePlayLayout_MembersInjector implements MembersInjector<ChatVoiceWhitePlayLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PlayerKeeper2> playerKeeperProvider;

  public ChatVoiceWhitePlayLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<PlayerKeeper2> playerKeeperProvider) {  
    // These asserts take effect only when Java assertions are enabled; otherwise a null provider
    // fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerKeeperProvider != null;
    this.playerKeeperProvider = playerKeeperProvider;
  }

  @Override
  public void injectMembers(ChatVoiceWhitePlayLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are filled first so the subclass field is set on a fully injected base.
    supertypeInjector.injectMembers(instance);
    // Calls the provider on every injection, so whether layouts share one keeper depends on the
    // provider's scope.
    instance.playerKeeper = playerKeeperProvider.get();
  }

  public static MembersInjector<ChatVoiceWhitePlayLayout> create(MembersInjector<BaseLayout> supertypeInjector, Provider<PlayerKeeper2> playerKeeperProvider) {  
      return new ChatVoiceWhitePlayLayout_MembersInjector(supertypeInjector, playerKeeperProvider);
  }
}
