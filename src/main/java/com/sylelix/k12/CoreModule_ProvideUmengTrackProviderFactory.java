/*
 * Builds the UmengTrackProvider binding. get() obtains a Context and an AppSession from its
 * providers and passes them to CoreModule.provideUmengTrackProvider, returning the result or
 * throwing on null.
 */
package com.sylelix.k12;

import android.content.Context;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.providers.UmengTrackProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideUmengTrackProviderFactory implements Factory<UmengTrackProvider> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;

  public CoreModule_ProvideUmengTrackProviderFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public UmengTrackProvider get() {
    // Both arguments are fetched on each call, so the context and session are whatever the
    // providers return at that moment, not values captured at construction.
    UmengTrackProvider provided = module.provideUmengTrackProvider(contextProvider.get(), appSessionProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, kept as the static entry point.
   */
  public static Factory<UmengTrackProvider> create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider) {
    return new CoreModule_ProvideUmengTrackProviderFactory(module, contextProvider, appSessionProvider);
  }
}
