/*
 * Hands out SettingPresenter by calling UIPresenterModule.providerSettingPresenter on every get().
 * The factory holds no instance, so sharing depends on the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.setting.presenter.SettingPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderSettingPresenterFactory implements Factory<SettingPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderSettingPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingPresenter get() {  
    SettingPresenter provided = module.providerSettingPresenter();
    // Refusing null means get() never returns a null presenter from this path.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SettingPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderSettingPresenterFactory(module);
  }
}
