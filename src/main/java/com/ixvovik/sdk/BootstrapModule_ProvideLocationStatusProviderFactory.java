/*
 * Builds a LocationStatusProvider by passing the current Context and Bus from their providers to
 * BootstrapModule.provideLocationStatusProvider, and turns a null result into a
 * NullPointerException instead of returning it.
 */
package com.ixvovik.sdk;

import android.content.Context;

import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideLocationStatusProviderFactory implements Factory<LocationStatusProvider> {
  private final BootstrapModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;

  public BootstrapModule_ProvideLocationStatusProviderFactory(BootstrapModule module, Provider<Context> contextProvider, Provider<Bus> busProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * Each call asks both providers again and calls the module again, so there is no caching here;
   * DaggerBootstrapComponent wraps this factory in a ScopedProvider to get one shared instance.
   */
  @Override public LocationStatusProvider get() {    LocationStatusProvider provided = module.provideLocationStatusProvider(contextProvider.get(), busProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point the component uses when wiring its providers.
   */
  public static Factory<LocationStatusProvider> create(BootstrapModule module, Provider<Context> contextProvider, Provider<Bus> busProvider) {
    return new BootstrapModule_ProvideLocationStatusProviderFactory(module, contextProvider, busProvider);
  }
}
