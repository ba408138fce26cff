/*
 * Hands out HomeworkCreatePresenter by delegating each get() to
 * UIPresenterModule.providerHomeworkCreatePresenter. The factory keeps no instance and leaves any
 * sharing to the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderHomeworkCreatePresenterFactory implements Factory<HomeworkCreatePresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderHomeworkCreatePresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeworkCreatePresenter get() {  
    HomeworkCreatePresenter provided = module.providerHomeworkCreatePresenter();
    // Turns a null module result into an immediate NullPointerException, so injected fields are
    // never null from this path.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeworkCreatePresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderHomeworkCreatePresenterFactory(module);
  }
}
