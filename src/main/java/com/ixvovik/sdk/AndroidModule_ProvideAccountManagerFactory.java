/*
 * Dagger factory that calls AndroidModule.provideAccountManager with the context from its provider
 * on every get, without caching. A null result is turned into a NullPointerException because the
 * binding is not @Nullable. create is the static entry point that the generated component uses to
 * build it.
 */
package com.ixvovik.sdk;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Both the context provider and the module are consulted anew on each call.
   */
  @Override public AccountManager get() {    AccountManager provided = module.provideAccountManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }
}
