/*
 * Dagger factory that builds the InputMethodManager binding by calling
 * AndroidModule.provideInputMethodManager with the provided context each time get runs, with no
 * caching. A null service from the system ends in NullPointerException, because the binding is not
 * marked @Nullable.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  /**
   * Asserts check the arguments only when assertions are enabled; otherwise a null is stored.
   */
  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public InputMethodManager get() {    InputMethodManager provided = module.provideInputMethodManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InputMethodManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }
}
