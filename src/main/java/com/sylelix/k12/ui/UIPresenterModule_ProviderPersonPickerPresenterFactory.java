/*
 * Hands out PersonPickerPresenter by delegating each get() to
 * UIPresenterModule.providerPersonPickerPresenter. The result is not cached here, so sharing rests
 * on the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderPersonPickerPresenterFactory implements Factory<PersonPickerPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderPersonPickerPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonPickerPresenter get() {  
    PersonPickerPresenter provided = module.providerPersonPickerPresenter();
    // Failing on null here keeps a missing presenter from reaching the picker screens as a null
    // field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PersonPickerPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderPersonPickerPresenterFactory(module);
  }
}
