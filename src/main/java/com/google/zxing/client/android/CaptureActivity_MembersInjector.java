/*
 * Dagger members injector for CaptureActivity. It first fills BaseActivity's injected members
 * through the supertype injector, then sets qrScanPresenter from its provider. The field is
 * assigned directly, so it must stay non-private and in this package.
 */
package com.google.zxing.client.android;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureActivity_MembersInjector implements MembersInjector<CaptureActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<QRScanPresenter> qrScanPresenterProvider;

  public CaptureActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<QRScanPresenter> qrScanPresenterProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null provider shows up later as a
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert qrScanPresenterProvider != null;
    this.qrScanPresenterProvider = qrScanPresenterProvider;  
  }

  @Override
  public void injectMembers(CaptureActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; whether that yields the same presenter depends on the
    // provider's scope.
    instance.qrScanPresenter = qrScanPresenterProvider.get();
  }

  public static MembersInjector<CaptureActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<QRScanPresenter> qrScanPresenterProvider) {  
      return new CaptureActivity_MembersInjector(supertypeInjector, qrScanPresenterProvider);
  }
}
