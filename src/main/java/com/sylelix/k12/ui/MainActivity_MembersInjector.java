/*
 * Dagger members injector for MainActivity. It keeps the base-class injector and one provider each
 * for RegisterPresenter and SqliteUserProvider. injectMembers rejects a null instance and lets the
 * base injector fill inherited members. It then assigns the two fields declared on MainActivity
 * from their providers. The static create method is a factory for the same constructor.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RegisterPresenter> registerPresenterProvider;
  private final Provider<SqliteUserProvider> sqliteUserProvider;

  public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<SqliteUserProvider> sqliteUserProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
    assert sqliteUserProvider != null;
    this.sqliteUserProvider = sqliteUserProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance fails immediately, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled first, so BaseActivity's fields are set before MainActivity's
    // own.
    supertypeInjector.injectMembers(instance);
    // Each call to get may return a new or a shared instance, depending on how the provider is
    // bound.
    instance.registerPresenter = registerPresenterProvider.get();
    instance.sqliteUserProvider = sqliteUserProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector, 
      Provider<RegisterPresenter> registerPresenterProvider, 
      Provider<SqliteUserProvider> sqliteUserProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, registerPresenterProvider, sqliteUserProvider);
  }
}
