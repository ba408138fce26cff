/*
 * Dagger factory that calls AndroidModule.provideWifiManager with the provided context each time
 * get runs; no instance is kept. A null WifiManager is refused with NullPointerException because
 * the binding is not @Nullable. BootstrapComponent exposes it.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideWifiManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The lookup uses whatever context the provider returns at this moment.
   */
  @Override public WifiManager get() {    WifiManager provided = module.provideWifiManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WifiManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWifiManagerFactory(module, contextProvider);
  }
}
