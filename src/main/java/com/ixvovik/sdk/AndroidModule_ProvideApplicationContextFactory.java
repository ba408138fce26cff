/*
 * Dagger factory for the application Context with no dependencies: each get asks AndroidModule
 * again, which reads BootstrapApplication.instance at that moment.
 */
package com.ixvovik.sdk;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null context stops here, not at its first use.
   */
  @Override public Context get() {    Context provided = module.provideApplicationContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationContextFactory(module);
  }
}
