/*
 * Fills the injectable fields of a RegisterMobileActivity. The BaseActivity injector runs first
 * for the inherited fields, then the registerPresenter field gets a presenter from the provider.
 * Both collaborators are checked against null by asserts in the constructor. The static create
 * method simply builds a new instance from them.
 */
package com.sylelix.k12.ui.register.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterMobileActivity_MembersInjector implements MembersInjector<RegisterMobileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public RegisterMobileActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<RegisterPresenter> registerPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterMobileActivity instance) {
    // A null instance is refused before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The presenter is fetched fresh from the provider on every call; whether it is shared depends
    // on how the provider is bound.
    instance.registerPresenter = registerPresenterProvider.get();
  }

  public static MembersInjector<RegisterMobileActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> registerPresenterProvider) {  
      return new RegisterMobileActivity_MembersInjector(supertypeInjector, registerPresenterProvider);
  }
}
