/*
 * Dagger factory that calls AndroidModule.provideActivityManager with the provided context on
 * every get, with no caching of its own. It throws NullPointerException instead of handing out a
 * null service, since the binding is not marked @Nullable.
 */
package com.ixvovik.sdk;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideActivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A null from getSystemService for the activity service fails here rather than at a later use.
   */
  @Override public ActivityManager get() {    ActivityManager provided = module.provideActivityManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideActivityManagerFactory(module, contextProvider);
  }
}
