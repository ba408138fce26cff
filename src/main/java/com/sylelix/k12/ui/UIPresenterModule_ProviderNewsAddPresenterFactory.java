/*
 * Hands out NewsAddPresenter by calling UIPresenterModule.providerNewsAddPresenter on each get().
 * It keeps nothing itself, so the module decides whether screens share a presenter.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderNewsAddPresenterFactory implements Factory<NewsAddPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderNewsAddPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NewsAddPresenter get() {  
    NewsAddPresenter provided = module.providerNewsAddPresenter();
    // A null return is stopped here with a NullPointerException rather than passed on to a screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsAddPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderNewsAddPresenterFactory(module);
  }
}
