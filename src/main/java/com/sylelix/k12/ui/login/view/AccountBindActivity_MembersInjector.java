/*
 * Dagger members injector for AccountBindActivity. injectMembers rejects a null instance, runs the
 * BaseActivity injector, then sets loginPresenter and registerPresenter from their providers in
 * that order. create is a static factory that builds the injector from the supertype injector and
 * the two providers.
 */
package com.sylelix.k12.ui.login.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBindActivity_MembersInjector implements MembersInjector<AccountBindActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public AccountBindActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> loginPresenterProvider, Provider<RegisterPresenter> registerPresenterProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  @Override
  public void injectMembers(AccountBindActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first so inherited BaseActivity fields are set before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each field takes whatever its provider returns; whether RegisterPresenter data is shared
    // with other screens depends on that provider's binding.
    instance.loginPresenter = loginPresenterProvider.get();
    instance.registerPresenter = registerPresenterProvider.get();
  }

  /**
   * Equivalent to calling the constructor with the same three arguments.
   */
  public static MembersInjector<AccountBindActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<LoginPresenter> loginPresenterProvider, Provider<RegisterPresenter> registerPresenterProvider) {  
      return new AccountBindActivity_MembersInjector(supertypeInjector, loginPresenterProvider, registerPresenterProvider);
  }
}
