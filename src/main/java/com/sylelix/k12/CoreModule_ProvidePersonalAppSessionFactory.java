/*
 * Supplies the AppSession binding: get fetches a PersonalSessionSqliteImpl and a Context and lets
 * CoreModule.providePersonalAppSession return the AppSession to inject.
 */
package com.sylelix.k12;

import android.content.Context;
import com.ixvovik.sdk.AppSession;
import com.sylelix.sdk.PersonalSessionSqliteImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Factory<AppSession>, so an AppSession request answered by this factory always goes
 * through the module method, which receives PersonalSessionSqliteImpl as input.
 */
public final class CoreModule_ProvidePersonalAppSessionFactory implements Factory<AppSession> {
  private final CoreModule module;
  private final Provider<PersonalSessionSqliteImpl> sessionProvider;
  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePersonalAppSessionFactory(CoreModule module,
      Provider<PersonalSessionSqliteImpl> sessionProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSession get() {
    // The session implementation is requested before the Context. Both are fetched anew on each
    // get because this class keeps no result.
    AppSession provided = module.providePersonalAppSession(sessionProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppSession> create(CoreModule module,
      Provider<PersonalSessionSqliteImpl> sessionProvider,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidePersonalAppSessionFactory(module, sessionProvider, contextProvider);
  }
}
