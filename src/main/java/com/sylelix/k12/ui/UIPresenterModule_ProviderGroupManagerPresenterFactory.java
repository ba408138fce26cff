/*
 * Hands out GroupManagerPresenter by calling UIPresenterModule.providerGroupManagerPresenter on
 * each get(). No instance is kept here, so sharing depends on what the module returns.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderGroupManagerPresenterFactory implements Factory<GroupManagerPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderGroupManagerPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupManagerPresenter get() {  
    GroupManagerPresenter provided = module.providerGroupManagerPresenter();
    // Null results become a NullPointerException here, so a screen can rely on getting a non-null
    // presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GroupManagerPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderGroupManagerPresenterFactory(module);
  }
}
