/*
 * Fills a MyFamilyChildCreateActivity's injected members for dagger: first everything BaseActivity
 * declares, then its FamilyPresenter from a provider. create is the static factory that dagger's
 * component calls to build this injector.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.my.presenter.FamilyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFamilyChildCreateActivity_MembersInjector implements MembersInjector<MyFamilyChildCreateActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<FamilyPresenter> familyPresenterProvider;

  public MyFamilyChildCreateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<FamilyPresenter> familyPresenterProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert familyPresenterProvider != null;
    this.familyPresenterProvider = familyPresenterProvider;
  }

  @Override
  public void injectMembers(MyFamilyChildCreateActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first so BaseActivity state is in place before the presenter is set; a new
    // presenter is fetched from the provider on every injection.
    supertypeInjector.injectMembers(instance);
    instance.familyPresenter = familyPresenterProvider.get();
  }

  public static MembersInjector<MyFamilyChildCreateActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<FamilyPresenter> familyPresenterProvider) {      
    return new MyFamilyChildCreateActivity_MembersInjector(supertypeInjector, familyPresenterProvider);
  }
}
