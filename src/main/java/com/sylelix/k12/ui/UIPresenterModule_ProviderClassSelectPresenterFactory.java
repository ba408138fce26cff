/*
 * Hands out ClassSelectPresenter by calling UIPresenterModule.providerClassSelectPresenter on
 * every get(). Whether callers share one presenter depends on what that module method returns.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderClassSelectPresenterFactory implements Factory<ClassSelectPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderClassSelectPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ClassSelectPresenter get() {  
    ClassSelectPresenter provided = module.providerClassSelectPresenter();
    // A null from the module fails here, at lookup, rather than later where the presenter is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClassSelectPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderClassSelectPresenterFactory(module);
  }
}
