/*
 * Hands out FamilyPresenter through UIPresenterModule.providerFamilyPresenter, calling it again on
 * every get(). Sharing one presenter across screens rests on the module's result.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.my.presenter.FamilyPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderFamilyPresenterFactory implements Factory<FamilyPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderFamilyPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FamilyPresenter get() {  
    FamilyPresenter provided = module.providerFamilyPresenter();
    // Rejects a null result at lookup time instead of letting it reach a screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FamilyPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderFamilyPresenterFactory(module);
  }
}
