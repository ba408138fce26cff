/*
 * Dagger factory that calls BootstrapModule.provideCacheProvider with the provided context. On its
 * own, get builds a new CacheProvider on every call; the @Singleton caching comes from the
 * component wrapping this factory. A null result throws NullPointerException, since the binding is
 * not @Nullable.
 */
package com.ixvovik.sdk;

import android.content.Context;

import com.ixvovik.sdk.cache.CacheProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideCacheProviderFactory implements Factory<CacheProvider> {
  private final BootstrapModule module;
  private final Provider<Context> contextProvider;

  public BootstrapModule_ProvideCacheProviderFactory(BootstrapModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call here constructs a fresh CacheProvider.
   */
  @Override public CacheProvider get() {    CacheProvider provided = module.provideCacheProvider(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CacheProvider> create(BootstrapModule module, Provider<Context> contextProvider) {
    return new BootstrapModule_ProvideCacheProviderFactory(module, contextProvider);
  }
}
