/*
 * Hands out DownloadPresenter by asking the Context provider for a Context on every get() and
 * passing it to UIPresenterModule.providerDownloadPresenter. The module decides whether the result
 * is new or shared.
 */
package com.sylelix.k12.ui;

import android.content.Context;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIPresenterModule_ProviderDownloadPresenterFactory implements Factory<DownloadPresenter> {
  private final UIPresenterModule module;
  private final Provider<Context> contextProvider;

  public UIPresenterModule_ProviderDownloadPresenterFactory(UIPresenterModule module,
      Provider<Context> contextProvider) {  
    // With assertions disabled these checks do nothing, and a null argument surfaces only at
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadPresenter get() {  
    DownloadPresenter provided = module.providerDownloadPresenter(contextProvider.get());
    // A null return becomes a NullPointerException at lookup instead of reaching a screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DownloadPresenter> create(UIPresenterModule module,
      Provider<Context> contextProvider) {  
    return new UIPresenterModule_ProviderDownloadPresenterFactory(module, contextProvider);
  }
}
