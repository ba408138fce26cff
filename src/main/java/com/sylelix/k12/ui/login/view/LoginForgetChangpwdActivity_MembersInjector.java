/*
 * Dagger's member injector for LoginForgetChangpwdActivity. injectMembers runs the BaseActivity
 * injector and then assigns loginPresenter from its provider, and create is a static factory
 * equivalent to the constructor.
 */
package com.sylelix.k12.ui.login.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginForgetChangpwdActivity_MembersInjector implements MembersInjector<LoginForgetChangpwdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginForgetChangpwdActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> loginPresenterProvider) {  
    // These asserts run only with assertions enabled, so they do not guard against null providers
    // in a normal build.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginForgetChangpwdActivity instance) {
    // A null target fails immediately, before the supertype injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected first, including the accountService used when submitting.
    supertypeInjector.injectMembers(instance);
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static MembersInjector<LoginForgetChangpwdActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> loginPresenterProvider) {  
    return new LoginForgetChangpwdActivity_MembersInjector(supertypeInjector, loginPresenterProvider);
  }
}
