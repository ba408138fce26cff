/*
 * Supplies a SqliteCommonProvider to the Dagger graph. Each get() call pulls a Context and an
 * AppSession from the stored providers, hands them to CoreModule.provideSqliteCommonProvider and
 * returns the result, refusing null.
 */
package com.sylelix.k12;

import android.content.Context;

import com.ixvovik.sdk.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideSqliteCommonProviderFactory implements Factory<SqliteCommonProvider> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;

  public CoreModule_ProvideSqliteCommonProviderFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public SqliteCommonProvider get() {
    // Nothing is cached here, so every get() calls the module method again with freshly obtained
    // arguments.
    SqliteCommonProvider provided = module.provideSqliteCommonProvider(contextProvider.get(), appSessionProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static Factory<SqliteCommonProvider> create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider) {
    return new CoreModule_ProvideSqliteCommonProviderFactory(module, contextProvider, appSessionProvider);
  }
}
