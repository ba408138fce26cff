/*
 * Dagger factory that makes a NetworkStatusProvider on demand: each get() reads the current
 * Context, ConnectivityManager and Bus from their providers and passes them to
 * BootstrapModule.provideNetworkStatusProvider. The factory keeps no instance of its own, so every
 * get() calls the module method again.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideNetworkStatusProviderFactory implements Factory<NetworkStatusProvider> {
  private final BootstrapModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<Bus> busProvider;

  public BootstrapModule_ProvideNetworkStatusProviderFactory(BootstrapModule module, Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Bus> busProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and only fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * A null from the module is turned into a NullPointerException here, so an injected class never
   * receives null.
   */
  @Override public NetworkStatusProvider get() {    NetworkStatusProvider provided = module.provideNetworkStatusProvider(contextProvider.get(), connectivityManagerProvider.get(), busProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<NetworkStatusProvider> create(BootstrapModule module, Provider<Context> contextProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Bus> busProvider) {
    return new BootstrapModule_ProvideNetworkStatusProviderFactory(module, contextProvider, connectivityManagerProvider, busProvider);
  }
}
