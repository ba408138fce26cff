/*
 * Hands out PersonalPresenter through UIPresenterModule.providerPersonalPresenter, invoked again
 * on every get(). The module alone decides whether screens get one shared presenter.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.my.presenter.PersonalPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderPersonalPresenterFactory implements Factory<PersonalPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderPersonalPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonalPresenter get() {  
    PersonalPresenter provided = module.providerPersonalPresenter();
    // A null result throws here, at injection, instead of later inside a screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PersonalPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderPersonalPresenterFactory(module);
  }
}
