/*
 * Supplies PlayerKeeper2 to Dagger by passing a Context from its provider to
 * CoreModule.providePlayerKeeper2 on each get, with no caching of its own.
 */
package com.sylelix.k12;

import android.content.Context;
import com.sylelix.k12.player2.PlayerKeeper2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreModule_ProvidePlayerKeeper2Factory implements Factory<PlayerKeeper2> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePlayerKeeper2Factory(CoreModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerKeeper2 get() {
    // The module may return a new keeper or a shared one. This factory simply forwards whatever
    // comes back once it has passed the null check below.
    PlayerKeeper2 provided = module.providePlayerKeeper2(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PlayerKeeper2> create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidePlayerKeeper2Factory(module, contextProvider);
  }
}
