/*
 * Supplies a SqliteUserProvider to the Dagger graph by calling
 * CoreModule.provideSqliteUserProvider on every get(), with a Context and an AppSession taken from
 * the stored providers.
 */
package com.sylelix.k12;

import android.content.Context;

import com.ixvovik.sdk.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideSqliteUserProviderFactory implements Factory<SqliteUserProvider> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;

  public CoreModule_ProvideSqliteUserProviderFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider) {
    // These null checks depend on assertions being enabled; without them a null provider only
    // surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public SqliteUserProvider get() {
    SqliteUserProvider provided = module.provideSqliteUserProvider(contextProvider.get(), appSessionProvider.get());
    // A null from the module is rejected at once because the binding is not declared nullable, so
    // callers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SqliteUserProvider> create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider) {
    return new CoreModule_ProvideSqliteUserProviderFactory(module, contextProvider, appSessionProvider);
  }
}
