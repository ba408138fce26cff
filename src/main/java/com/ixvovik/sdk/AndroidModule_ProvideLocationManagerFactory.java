/*
 * Dagger factory that calls AndroidModule.provideLocationManager with the context from its
 * provider on every get, keeping nothing between calls. Because the binding is not @Nullable, a
 * null LocationManager is turned into a NullPointerException.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLocationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The context provider is asked first, so a failure to get the context surfaces before the
   * service lookup.
   */
  @Override public LocationManager get() {    LocationManager provided = module.provideLocationManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLocationManagerFactory(module, contextProvider);
  }
}
