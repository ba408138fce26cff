package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyModifyNameActivity's fields, starting with BaseActivity's members, then the person
 * service and the presenter.
 */
public final class MyModifyNameActivity_MembersInjector implements MembersInjector<MyModifyNameActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<PersonalPresenter> personalPresenterProvider;

  public MyModifyNameActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSPersonService> personServiceProvider,
      Provider<PersonalPresenter> personalPresenterProvider) {  
    // Assertions only run when enabled with -ea. Without them, a null provider surfaces later as a
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert personalPresenterProvider != null;
    this.personalPresenterProvider = personalPresenterProvider;
  }

  @Override
  public void injectMembers(MyModifyNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members must be injected before the subclass's service and presenter fields.
    supertypeInjector.injectMembers(instance);
    instance.personService = personServiceProvider.get();
    instance.personalPresenter = personalPresenterProvider.get();
  }

  public static MembersInjector<MyModifyNameActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSPersonService> personServiceProvider,
      Provider<PersonalPresenter> personalPresenterProvider) {    return new MyModifyNameActivity_MembersInjector(supertypeInjector, personServiceProvider, personalPresenterProvider);
  }
}
