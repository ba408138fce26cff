/*
 * Fills MyModifyPasswdActivity's single injectable field for Dagger. injectMembers runs the
 * BaseActivity injector first and then stores a PersonalPresenter from its provider. The provider
 * is fixed at construction, directly or through create, and is asked again on every call.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyModifyPasswdActivity_MembersInjector implements MembersInjector<MyModifyPasswdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PersonalPresenter> personalPresenterProvider;

  public MyModifyPasswdActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<PersonalPresenter> personalPresenterProvider) {  
    // These asserts only check for null when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personalPresenterProvider != null;
    this.personalPresenterProvider = personalPresenterProvider;
  }

  @Override
  public void injectMembers(MyModifyPasswdActivity instance) {
    // A null activity is refused before any injector or provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.personalPresenter = personalPresenterProvider.get();
  }

  public static MembersInjector<MyModifyPasswdActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PersonalPresenter> personalPresenterProvider) {    return new MyModifyPasswdActivity_MembersInjector(supertypeInjector, personalPresenterProvider);
  }
}
