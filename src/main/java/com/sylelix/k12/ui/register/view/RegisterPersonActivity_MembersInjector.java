/*
 * Fills RegisterPersonActivity's injected fields for Dagger. BaseActivity's members are set first
 * through the supertype injector, then registerPresenter and catalogService are set from their
 * providers. The three collaborators are fixed at construction, and create only forwards to the
 * constructor.
 */
package com.sylelix.k12.ui.register.view;

import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPersonActivity_MembersInjector implements MembersInjector<RegisterPersonActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RegisterPresenter> registerPresenterProvider;
  private final Provider<TSCatalogService> catalogServiceProvider;

  public RegisterPersonActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> registerPresenterProvider, Provider<TSCatalogService> catalogServiceProvider) {  
    // These asserts check their arguments only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;  }

  @Override
  public void injectMembers(RegisterPersonActivity instance) {
    // A null target is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, so BaseActivity's fields are set before this class's
    // own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether two activities share one presenter depends on
    // the provider's scope.
    instance.registerPresenter = registerPresenterProvider.get();
    instance.catalogService = catalogServiceProvider.get();
  }

  public static MembersInjector<RegisterPersonActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> registerPresenterProvider, Provider<TSCatalogService> catalogServiceProvider) {  
      return new RegisterPersonActivity_MembersInjector(supertypeInjector, registerPresenterProvider, catalogServiceProvider);
  }
}
