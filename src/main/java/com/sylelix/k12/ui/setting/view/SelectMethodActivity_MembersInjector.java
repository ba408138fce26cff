/*
 * Supplies SelectMethodActivity's injected fields through Dagger: injectMembers first runs the
 * BaseActivity injector on the instance, then assigns qrScanPresenter from its Provider, so base
 * fields are set before the presenter. A null instance throws NullPointerException, and the
 * constructor asserts check the two dependencies only when Java assertions are enabled. create is
 * a static factory taking the same arguments.
 */
package com.sylelix.k12.ui.setting.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMethodActivity_MembersInjector implements MembersInjector<SelectMethodActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<QRScanPresenter> qrScanPresenterProvider;

  public SelectMethodActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<QRScanPresenter> qrScanPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert qrScanPresenterProvider != null;
    this.qrScanPresenterProvider = qrScanPresenterProvider;
  }

  @Override
  public void injectMembers(SelectMethodActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.qrScanPresenter = qrScanPresenterProvider.get();
  }

  public static MembersInjector<SelectMethodActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<QRScanPresenter> qrScanPresenterProvider) {  
    return new SelectMethodActivity_MembersInjector(supertypeInjector, qrScanPresenterProvider);
  }
}
