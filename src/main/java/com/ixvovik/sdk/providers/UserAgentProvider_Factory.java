/*
 * Builds a UserAgentProvider for Dagger's object graph from five injected providers. On each get()
 * it asks every provider for a value, in the constructor's argument order, and passes them to the
 * UserAgentProvider constructor. The factory keeps no instance itself, so whether callers share
 * one UserAgentProvider depends on how the graph scopes this factory. create is the static way to
 * build it and returns the Factory interface.
 */
package com.ixvovik.sdk.providers;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentProvider_Factory implements Factory<UserAgentProvider> {
  private final Provider<ApplicationInfo> applicationInfoProvider;
  private final Provider<PackageInfo> packageInfoProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<ClassLoader> classLoaderProvider;
  private final Provider<AppSession> appSessionProvider;

  public UserAgentProvider_Factory(Provider<ApplicationInfo> applicationInfoProvider, Provider<PackageInfo> packageInfoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ClassLoader> classLoaderProvider, Provider<AppSession> appSessionProvider) {
    // These asserts check the providers only when assertions are enabled. Otherwise each field is
    // assigned exactly as passed.
    assert applicationInfoProvider != null;
    this.applicationInfoProvider = applicationInfoProvider;
    assert packageInfoProvider != null;
    this.packageInfoProvider = packageInfoProvider;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert classLoaderProvider != null;
    this.classLoaderProvider = classLoaderProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public UserAgentProvider get() {
    // Every call asks all five providers again and builds a new UserAgentProvider. Whether the
    // arguments are shared between calls depends on the providers' own scopes.
    return new UserAgentProvider(applicationInfoProvider.get(), packageInfoProvider.get(), telephonyManagerProvider.get(), classLoaderProvider.get(), appSessionProvider.get());
  }

  /**
   * Equivalent to the constructor, typed as the Factory interface that the graph uses.
   */
  public static Factory<UserAgentProvider> create(Provider<ApplicationInfo> applicationInfoProvider, Provider<PackageInfo> packageInfoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ClassLoader> classLoaderProvider, Provider<AppSession> appSessionProvider) {
    return new UserAgentProvider_Factory(applicationInfoProvider, packageInfoProvider, telephonyManagerProvider, classLoaderProvider, appSessionProvider);
  }
}
