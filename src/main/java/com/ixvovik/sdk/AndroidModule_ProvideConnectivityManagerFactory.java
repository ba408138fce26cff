/*
 * Dagger factory that gets the ConnectivityManager from AndroidModule on each call to get, with no
 * caching of its own. BootstrapModule passes it on to NetworkStatusProvider. A null service is
 * rejected with NullPointerException, since the binding is not @Nullable.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideConnectivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The cast of getSystemService happens in the module, so a wrong type would fail there, before
   * this null check.
   */
  @Override public ConnectivityManager get() {    ConnectivityManager provided = module.provideConnectivityManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }
}
