/*
 * Hands out RegisterPresenter by delegating every get() to
 * UIPresenterModule.providerRegisterPresenter. Whether screens share one presenter rests on that
 * method.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderRegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderRegisterPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterPresenter get() {  
    RegisterPresenter provided = module.providerRegisterPresenter();
    // Stops a null presenter at lookup with a NullPointerException rather than letting a screen
    // hold it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RegisterPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderRegisterPresenterFactory(module);
  }
}
