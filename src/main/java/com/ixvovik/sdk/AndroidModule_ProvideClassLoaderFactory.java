/*
 * Dagger factory that returns the context's ClassLoader via AndroidModule.provideClassLoader on
 * each get, with no caching. A null loader is refused with NullPointerException because the
 * binding is not marked @Nullable. BootstrapComponent exposes the result.
 */
package com.ixvovik.sdk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideClassLoaderFactory implements Factory<ClassLoader> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClassLoaderFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The context is fetched from its provider on every call before the module is asked.
   */
  @Override public ClassLoader get() {    ClassLoader provided = module.provideClassLoader(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClassLoader> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideClassLoaderFactory(module, contextProvider);
  }
}
