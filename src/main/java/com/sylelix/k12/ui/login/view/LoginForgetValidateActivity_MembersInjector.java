/*
 * Fills the activity's injected members. It first runs the BaseActivity injector for inherited
 * fields, then sets loginPresenter from its provider; create builds an instance from those two
 * dependencies.
 */
package com.sylelix.k12.ui.login.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginForgetValidateActivity_MembersInjector implements MembersInjector<LoginForgetValidateActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null argument is stored here and
   * fails later, inside injectMembers.
   */
  public LoginForgetValidateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> loginPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginForgetValidateActivity instance) {
    // A null instance is rejected with a NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so base-class members are in place before the presenter field is
    // set.
    supertypeInjector.injectMembers(instance);
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<LoginForgetValidateActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> loginPresenterProvider) {  
    return new LoginForgetValidateActivity_MembersInjector(supertypeInjector, loginPresenterProvider);
  }
}
