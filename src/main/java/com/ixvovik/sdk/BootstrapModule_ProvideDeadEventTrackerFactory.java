/*
 * Dagger factory that builds a DeadEventTracker from the module with the Bus its provider yields.
 * get itself does no caching; the component's @Singleton wrapper ensures one tracker and one
 * shared bus. A null result fails with NullPointerException.
 */
package com.ixvovik.sdk;

import com.ixvovik.sdk.providers.DeadEventTracker;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapModule_ProvideDeadEventTrackerFactory implements Factory<DeadEventTracker> {
  private final BootstrapModule module;
  private final Provider<Bus> busProvider;

  public BootstrapModule_ProvideDeadEventTrackerFactory(BootstrapModule module, Provider<Bus> busProvider) {
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * The bus is fetched before the module call, so it exists before the tracker is built.
   */
  @Override public DeadEventTracker get() {    DeadEventTracker provided = module.provideDeadEventTracker(busProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeadEventTracker> create(BootstrapModule module, Provider<Bus> busProvider) {
    return new BootstrapModule_ProvideDeadEventTrackerFactory(module, busProvider);
  }
}
