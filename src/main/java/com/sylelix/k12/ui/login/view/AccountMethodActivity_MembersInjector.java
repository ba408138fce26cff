/*
 * Dagger's member injector for AccountMethodActivity. It holds one Provider for each @Inject field
 * declared in the activity, plus the injector for BaseActivity. injectMembers runs the superclass
 * injection first and then assigns registerPresenter and accountService from their providers.
 * create is a static factory equivalent to calling the constructor.
 */
package com.sylelix.k12.ui.login.view;

import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountMethodActivity_MembersInjector implements MembersInjector<AccountMethodActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RegisterPresenter> registerPresenterProvider;
  private final Provider<TSAccountService> accountServiceProvider;

  public AccountMethodActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> registerPresenterProvider, Provider<TSAccountService> accountServiceProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public void injectMembers(AccountMethodActivity instance) {
    // Null is rejected up front so the failure names its cause instead of surfacing inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; whether it returns a shared instance depends on how the
    // provider is bound.
    instance.registerPresenter = registerPresenterProvider.get();
    instance.accountService = accountServiceProvider.get();
  }

  public static MembersInjector<AccountMethodActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> registerPresenterProvider, Provider<TSAccountService> accountServiceProvider) {  
    return new AccountMethodActivity_MembersInjector(supertypeInjector, registerPresenterProvider, accountServiceProvider);
  }
}
