/*
 * Fills the personal activity's three service fields from their providers after the base
 * activity's members have been injected. The constructor stores the base injector and providers,
 * injectMembers uses them, and create is the static factory that builds the injector.
 */
package com.sylelix.k12.ui.my.personal;

import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each provider is asked once per injectMembers call, and what it returns is assigned straight to
 * the activity field.
 */
public final class PersonalActivity_MembersInjector implements MembersInjector<PersonalActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public PersonalActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {  
    // These null checks only run when Java assertions are enabled; otherwise a null argument is
    // stored as is and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(PersonalActivity instance) {
    // A null activity is rejected before any injection starts, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's members are injected first, then the three service fields, so subclass
    // fields never come before the parent's.
    supertypeInjector.injectMembers(instance);
    instance.homeworkService = homeworkServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  public static MembersInjector<PersonalActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {  
    return new PersonalActivity_MembersInjector(supertypeInjector, homeworkServiceProvider, accountServiceProvider, studentServiceProvider);
  }
}
