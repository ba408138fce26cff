/*
 * Dagger factory that calls BootstrapModule.provideFlashBucket with the provided context. get
 * alone creates a new FlashBucket each time; the single shared instance comes from the component's
 * @Singleton wrapping. A null result is rejected with NullPointerException.
 */
package com.ixvovik.sdk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideFlashBucketFactory implements Factory<FlashBucket> {
  private final BootstrapModule module;
  private final Provider<Context> contextProvider;

  public BootstrapModule_ProvideFlashBucketFactory(BootstrapModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Called without the wrapper, this would give every caller its own FlashBucket.
   */
  @Override public FlashBucket get() {    FlashBucket provided = module.provideFlashBucket(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FlashBucket> create(BootstrapModule module, Provider<Context> contextProvider) {
    return new BootstrapModule_ProvideFlashBucketFactory(module, contextProvider);
  }
}
