/*
 * Dagger factory that fetches the TelephonyManager through AndroidModule on each call to get, with
 * no caching. Any null the system returns for the service becomes a NullPointerException, because
 * the binding is not marked @Nullable.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideTelephonyManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The module's cast runs before this check, so only a null, not a wrong type, reaches it.
   */
  @Override public TelephonyManager get() {    TelephonyManager provided = module.provideTelephonyManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TelephonyManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }
}
