/*
 * Hands out LoginPresenter via UIPresenterModule.providerLoginPresenter, called fresh on every
 * get(). Sharing one presenter across screens rests on that method.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.login.presenter.LoginPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderLoginPresenterFactory implements Factory<LoginPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderLoginPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginPresenter get() {  
    LoginPresenter provided = module.providerLoginPresenter();
    // Refuses a null result so the error shows at lookup, not on the screen that uses the
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderLoginPresenterFactory(module);
  }
}
