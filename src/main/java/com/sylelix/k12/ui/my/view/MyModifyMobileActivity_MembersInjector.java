/*
 * Fills MyModifyMobileActivity's injectable fields for Dagger. injectMembers first runs the
 * BaseActivity injector, then takes a RegisterPresenter and a PersonalPresenter from their
 * providers and stores them on the activity. The providers are fixed when the injector is built,
 * through the constructor or create, and each injection asks them again, so whether activities
 * share a presenter depends on the providers' scope.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyModifyMobileActivity_MembersInjector implements MembersInjector<MyModifyMobileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RegisterPresenter> registerPresenterProvider;
  private final Provider<PersonalPresenter> personalPresenterProvider;

  public MyModifyMobileActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<PersonalPresenter> personalPresenterProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails at
    // its first get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
    assert personalPresenterProvider != null;
    this.personalPresenterProvider = personalPresenterProvider;
  }

  @Override
  public void injectMembers(MyModifyMobileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseActivity's fields are filled before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.registerPresenter = registerPresenterProvider.get();
    instance.personalPresenter = personalPresenterProvider.get();
  }

  public static MembersInjector<MyModifyMobileActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<PersonalPresenter> personalPresenterProvider) {    return new MyModifyMobileActivity_MembersInjector(supertypeInjector, registerPresenterProvider, personalPresenterProvider);
  }
}
