/*
 * Hands out GroupPickerPresenter, delegating every get() to
 * UIPresenterModule.providerGroupPickerPresenter without keeping the result. Any sharing between
 * screens comes from the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderGroupPickerPresenterFactory implements Factory<GroupPickerPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderGroupPickerPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public GroupPickerPresenter get() {  
    GroupPickerPresenter provided = module.providerGroupPickerPresenter();
    // The null check makes a missing presenter fail at injection time with a clear message,
    // instead of at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GroupPickerPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderGroupPickerPresenterFactory(module);
  }
}
