/*
 * Hands out QRScanPresenter by calling UIPresenterModule.providerQRScanPresenter on each get().
 * Nothing is stored here, so any reuse comes from the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.ui.common.presenter.QRScanPresenter;

import dagger.internal.Factory;

public final class UIPresenterModule_ProviderQRScanPresenterFactory implements Factory<QRScanPresenter> {
  private final UIPresenterModule module;

  public UIPresenterModule_ProviderQRScanPresenterFactory(UIPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public QRScanPresenter get() {  
    QRScanPresenter provided = module.providerQRScanPresenter();
    // A null from the module throws at lookup, so no screen is handed a null presenter from here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<QRScanPresenter> create(UIPresenterModule module) {  
    return new UIPresenterModule_ProviderQRScanPresenterFactory(module);
  }
}
