/*
 * Dagger members injector for BootstrapApplication. After the supertype injector, it sets bus,
 * networkStatusProvider and deadEventTracker from their providers, in that order. Because
 * BootstrapModule scopes all three as singletons, the bus set here is the same one that both
 * providers were built with. Calling each provider also forces its object to exist if it has not
 * yet.
 */
package com.ixvovik.sdk;

import android.app.Application;

import com.ixvovik.sdk.providers.DeadEventTracker;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapApplication_MembersInjector implements MembersInjector<BootstrapApplication> {
  private final MembersInjector<Application> supertypeInjector;
  private final Provider<Bus> busProvider;
  /**
   * Holds the provider of NetworkStatusProvider; unlike its neighbours, its name has no Provider
   * suffix.
   */
  private final Provider<NetworkStatusProvider> networkStatusProvider;
  private final Provider<DeadEventTracker> deadEventTrackerProvider;

  public BootstrapApplication_MembersInjector(MembersInjector<Application> supertypeInjector, Provider<Bus> busProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<DeadEventTracker> deadEventTrackerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
    assert deadEventTrackerProvider != null;
    this.deadEventTrackerProvider = deadEventTrackerProvider;
  }

  @Override
  public void injectMembers(BootstrapApplication instance) {
    if (instance == null) {
      // This null check always runs, unlike the constructor's asserts, which need assertions
      // enabled.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members of Application are injected first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.networkStatusProvider = networkStatusProvider.get();
    instance.deadEventTracker = deadEventTrackerProvider.get();
  }

  public static MembersInjector<BootstrapApplication> create(MembersInjector<Application> supertypeInjector, Provider<Bus> busProvider, Provider<NetworkStatusProvider> networkStatusProvider, Provider<DeadEventTracker> deadEventTrackerProvider) {
    return new BootstrapApplication_MembersInjector(supertypeInjector, busProvider, networkStatusProvider, deadEventTrackerProvider);
  }
}
