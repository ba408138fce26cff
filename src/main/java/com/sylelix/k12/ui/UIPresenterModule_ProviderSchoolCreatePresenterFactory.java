/*
 * Hands out SchoolCreatePresenter, imported from the common.view.school package, by calling
 * UIPresenterModule.providerSchoolCreatePresenter on each get(). The factory caches nothing.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.common.view.school.SchoolCreatePresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderSchoolCreatePresenterFactory implements Factory<SchoolCreatePresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderSchoolCreatePresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SchoolCreatePresenter get() {  
    SchoolCreatePresenter provided = module.providerSchoolCreatePresenter();
    // A null result throws here, so the failure names the provides method instead of showing up at
    // first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SchoolCreatePresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderSchoolCreatePresenterFactory(module);
  }
}
