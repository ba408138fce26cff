/*
 * Hands out GroupCreatePresenter by delegating each get() to
 * UIPresenterModule.providerGroupCreatePresenter, with no caching in this class. Whether screens
 * share a presenter rests on the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderGroupCreatePresenterFactory implements Factory<GroupCreatePresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderGroupCreatePresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupCreatePresenter get() {  
    GroupCreatePresenter provided = module.providerGroupCreatePresenter();
    // A module that returns null makes get() throw, so callers never receive a null presenter from
    // here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GroupCreatePresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderGroupCreatePresenterFactory(module);
  }
}
