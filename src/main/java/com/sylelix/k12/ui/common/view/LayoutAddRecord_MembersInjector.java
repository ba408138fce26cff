/*
 * Fills a LayoutAddRecord's @Inject fields. It first runs the supertype injector for BaseLayout's
 * own members, then sets playerKeeper and downloadPresenter, each from its own Provider.get()
 * call. create just calls the constructor. The constructor asserts that none of its three
 * arguments is null, which is checked only when Java assertions are on.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutAddRecord_MembersInjector
    implements MembersInjector<LayoutAddRecord> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PlayerKeeper2> playerKeeperProvider;
  private final Provider<DownloadPresenter> downloadPresenterProvider;

  public LayoutAddRecord_MembersInjector(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<PlayerKeeper2> playerKeeperProvider,
      Provider<DownloadPresenter> downloadPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerKeeperProvider != null;
    this.playerKeeperProvider = playerKeeperProvider;
    assert downloadPresenterProvider != null;
    this.downloadPresenterProvider = downloadPresenterProvider;
  }

  @Override
  public void injectMembers(LayoutAddRecord instance) {
    // A null instance fails with NullPointerException before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are set first; this class's two fields are written after them.
    supertypeInjector.injectMembers(instance);
    instance.playerKeeper = playerKeeperProvider.get();
    instance.downloadPresenter = downloadPresenterProvider.get();
  }

  public static MembersInjector<LayoutAddRecord> create(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<PlayerKeeper2> playerKeeperProvider,
      Provider<DownloadPresenter> downloadPresenterProvider) {
    return new LayoutAddRecord_MembersInjector(
        supertypeInjector, playerKeeperProvider, downloadPresenterProvider);
  }
}
