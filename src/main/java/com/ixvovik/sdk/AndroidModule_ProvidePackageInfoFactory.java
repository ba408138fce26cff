/*
 * Dagger factory that reads the app's PackageInfo through AndroidModule.providePackageInfo on each
 * get, so every call asks the package manager again. A null result is rejected with
 * NullPointerException, as the binding is not @Nullable.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageInfoFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A missing package surfaces here as the module's IllegalStateException.
   */
  @Override public PackageInfo get() {    PackageInfo provided = module.providePackageInfo(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PackageInfo> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePackageInfoFactory(module, contextProvider);
  }
}
