/*
 * Injects CommentAudioPlayLayout. After a null check, the BaseLayout injector fills the inherited
 * fields, then playerKeeper is set with one get from its provider per injection. create wraps the
 * constructor, whose asserts check both arguments only when assertions are enabled.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentAudioPlayLayout_MembersInjector implements MembersInjector<CommentAudioPlayLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PlayerKeeper2> playerKeeperProvider;

  public CommentAudioPlayLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<PlayerKeeper2> playerKeeperProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert playerKeeperProvider != null;
    this.playerKeeperProvider = playerKeeperProvider;  
  }

  @Override
  public void injectMembers(CommentAudioPlayLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, so the base layout's state exists before playerKeeper is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.playerKeeper = playerKeeperProvider.get();
  }

  public static MembersInjector<CommentAudioPlayLayout> create(MembersInjector<BaseLayout> supertypeInjector, Provider<PlayerKeeper2> playerKeeperProvider) {  
      return new CommentAudioPlayLayout_MembersInjector(supertypeInjector, playerKeeperProvider);
  }
}
