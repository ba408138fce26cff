/*
 * Hands out HomeworkCommentPresenter by calling UIPresenterModule.providerHomeworkCommentPresenter
 * on each get(). Nothing is cached in this class, so sharing between screens depends on the module
 * method.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.homework.presenter.HomeworkCommentPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderHomeworkCommentPresenterFactory implements Factory<HomeworkCommentPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderHomeworkCommentPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeworkCommentPresenter get() {  
    HomeworkCommentPresenter provided = module.providerHomeworkCommentPresenter();
    // A null presenter is refused here, so the failure points at the module rather than at the
    // screen using it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeworkCommentPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderHomeworkCommentPresenterFactory(module);
  }
}
