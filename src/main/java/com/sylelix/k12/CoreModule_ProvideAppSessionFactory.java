/*
 * Supplies an AppSession on each get call by taking an AppSessionSqliteImpl and a Context from its
 * providers and passing both to CoreModule.provideAppSession. The static create method builds the
 * factory, and get turns a null result from the module into a NullPointerException instead of
 * returning it.
 */
package com.sylelix.k12;

import android.content.Context;

import com.ixvovik.sdk.AppSession;
import com.sylelix.sdk.AppSessionSqliteImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideAppSessionFactory implements Factory<AppSession> {
  private final CoreModule module;
  private final Provider<AppSessionSqliteImpl> appSessionImplProvider;
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideAppSessionFactory(CoreModule module, Provider<AppSessionSqliteImpl> appSessionImplProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert appSessionImplProvider != null;
    this.appSessionImplProvider = appSessionImplProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are queried on every call, so whether callers share one session depends on how
   * those providers and the module method are scoped.
   */
  @Override public AppSession get() {
    AppSession result = module.provideAppSession(appSessionImplProvider.get(), contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AppSession> create(CoreModule module, Provider<AppSessionSqliteImpl> appSessionImplProvider,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideAppSessionFactory(module, appSessionImplProvider, contextProvider);
  }
}
