/*
 * Dagger's member injector for LoginActivity. It keeps the BaseActivity injector and providers for
 * the presenter and imServiceKeeper fields. injectMembers fills the superclass fields first and
 * then these two, and create is a static factory equivalent to the constructor.
 */
package com.sylelix.k12.ui.login.view;

import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<IMServiceKeeper> imServiceKeeperProvider;

  public LoginActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> presenterProvider, Provider<IMServiceKeeper> imServiceKeeperProvider) {  
    // These asserts are checked only when assertions are enabled; otherwise a null provider is
    // stored and fails at its first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imServiceKeeperProvider != null;
    this.imServiceKeeperProvider = imServiceKeeperProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target fails immediately with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields, including the accountService the activity uses, are not set here but by
    // the supertype injector.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.imServiceKeeper = imServiceKeeperProvider.get();
  }

  public static MembersInjector<LoginActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> presenterProvider, Provider<IMServiceKeeper> imServiceKeeperProvider) {  
    return new LoginActivity_MembersInjector(supertypeInjector, presenterProvider, imServiceKeeperProvider);
  }
}
