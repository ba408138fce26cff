/*
 * Fills the picker activity's six @Inject fields from providers, after handing the instance to the
 * base activity's injector. The constructor and the static create factory take the same arguments
 * and store them in final fields. Each call to injectMembers asks every provider again, so whether
 * a field gets a fresh or a shared object depends on how that provider is bound.
 */
package com.sylelix.k12.ui.picker.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonPickerIndexActivity_MembersInjector implements MembersInjector<PersonPickerIndexActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<TSContactService> contactServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;

  /**
   * The asserts only check for null arguments when Java assertions are enabled; otherwise a null
   * provider shows up later as a failure inside injectMembers.
   */
  public PersonPickerIndexActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<AppSession> appSessionProvider, Provider<TSPersonService> personServiceProvider, Provider<TSContactService> contactServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSAccountService> accountServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert contactServiceProvider != null;
    this.contactServiceProvider = contactServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
  }

  @Override
  public void injectMembers(PersonPickerIndexActivity instance) {
    // A null instance fails at once with a clear message instead of failing partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected first, so any base class dependencies are already set
    // when this class's fields are filled.
    supertypeInjector.injectMembers(instance);
    // Each get() runs per injection, so two activity instances can receive different or identical
    // objects depending on the provider's scope.
    instance.appSession = appSessionProvider.get();
    instance.personService = personServiceProvider.get();
    instance.contactService = contactServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.personPickerPresenter = personPickerPresenterProvider.get();
  }

  /**
   * Static factory used by the dependency graph; it is the same as calling the constructor
   * directly.
   */
  public static MembersInjector<PersonPickerIndexActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<AppSession> appSessionProvider, Provider<TSPersonService> personServiceProvider, Provider<TSContactService> contactServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSAccountService> accountServiceProvider, Provider<PersonPickerPresenter> personPickerPresenterProvider) {  
    return new PersonPickerIndexActivity_MembersInjector(supertypeInjector, appSessionProvider, personServiceProvider, contactServiceProvider, studentServiceProvider, accountServiceProvider, personPickerPresenterProvider);
  }
}
