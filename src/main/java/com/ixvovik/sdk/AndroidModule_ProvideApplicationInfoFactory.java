/*
 * Dagger factory that, on every get, runs AndroidModule.provideApplicationInfo with the provided
 * context, and with it the meta-data merge. A null result throws NullPointerException, since the
 * binding is not @Nullable.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideApplicationInfoFactory implements Factory<ApplicationInfo> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideApplicationInfoFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * NameNotFoundException from the module reaches callers of get as IllegalStateException.
   */
  @Override public ApplicationInfo get() {    ApplicationInfo provided = module.provideApplicationInfo(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApplicationInfo> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideApplicationInfoFactory(module, contextProvider);
  }
}
