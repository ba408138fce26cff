/*
 * Fills a CircleAudioPlayLayout's injected members for Dagger. It runs the BaseLayout injector
 * first for the inherited members, then sets the player keeper and the download presenter from
 * their providers. The static create method only wraps the constructor, so both paths take the
 * same three arguments.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleAudioPlayLayout_MembersInjector implements MembersInjector<CircleAudioPlayLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PlayerKeeper2> playerKeeperProvider;
  private final Provider<DownloadPresenter> downloadPresenterProvider;

  public CircleAudioPlayLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<PlayerKeeper2> playerKeeperProvider, Provider<DownloadPresenter> downloadPresenterProvider) {  
    // These asserts take effect only when Java assertions are enabled; without them, a null
    // provider fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerKeeperProvider != null;
    this.playerKeeperProvider = playerKeeperProvider;
    assert downloadPresenterProvider != null;
    this.downloadPresenterProvider = downloadPresenterProvider;
  }

  @Override
  public void injectMembers(CircleAudioPlayLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first, before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is called on every injection, so whether layouts share one keeper or one
    // presenter depends on the providers' scopes.
    instance.playerKeeper = playerKeeperProvider.get();
    instance.downloadPresenter = downloadPresenterProvider.get();
  }

  public static MembersInjector<CircleAudioPlayLayout> create(MembersInjector<BaseLayout> supertypeInjector, Provider<PlayerKeeper2> playerKeeperProvider, Provider<DownloadPresenter> downloadPresenterProvider) {  
      return new CircleAudioPlayLayout_MembersInjector(supertypeInjector, playerKeeperProvider, downloadPresenterProvider);
  }
}
