/*
 * Supplies HomeworkStatActivity's injected members. injectMembers first runs the BaseActivity
 * injector, then sets homeworkService from its provider. create is a static factory that calls the
 * same constructor.
 */
package com.sylelix.k12.ui.homework.view.report;

import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HomeworkStatActivity_MembersInjector implements MembersInjector<HomeworkStatActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> homeworkServiceProvider;

  public HomeworkStatActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider) {  
    // The asserts run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkStatActivity instance) {
    // A null activity fails at once with a clear message instead of deep inside the field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, following the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so each activity instance gets whatever the provider
    // returns at that moment.
    instance.homeworkService = homeworkServiceProvider.get();
  }

  public static MembersInjector<HomeworkStatActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider) {  
      return new HomeworkStatActivity_MembersInjector(supertypeInjector, homeworkServiceProvider);
  }
}
