/*
 * Dagger factory for Picasso: get() takes a Context from its provider, passes it to
 * BootstrapModule.providePicasso and rejects a null result with NullPointerException. Nothing is
 * cached here, so each get() goes back to the module.
 */
package com.ixvovik.sdk;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final BootstrapModule module;
  private final Provider<Context> contextProvider;

  public BootstrapModule_ProvidePicassoFactory(BootstrapModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Like the module check above, this only runs when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public Picasso get() {    Picasso provided = module.providePicasso(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(BootstrapModule module, Provider<Context> contextProvider) {
    return new BootstrapModule_ProvidePicassoFactory(module, contextProvider);
  }
}
