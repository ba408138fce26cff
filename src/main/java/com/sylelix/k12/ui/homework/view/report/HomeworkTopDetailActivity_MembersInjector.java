/*
 * Dagger members injector for HomeworkTopDetailActivity. injectMembers first runs the BaseActivity
 * injector on the instance, then sets homeworkService from its provider, so inherited fields are
 * ready before the subclass field.
 */
package com.sylelix.k12.ui.homework.view.report;

import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkTopDetailActivity_MembersInjector implements MembersInjector<HomeworkTopDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> homeworkServiceProvider;

  public HomeworkTopDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkTopDetailActivity instance) {  
    // A null instance is rejected with a NullPointerException before any injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Takes whatever the provider returns each time; whether that object is shared depends on the
    // provider's binding.
    instance.homeworkService = homeworkServiceProvider.get();
  }

  public static MembersInjector<HomeworkTopDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider) {  
      return new HomeworkTopDetailActivity_MembersInjector(supertypeInjector, homeworkServiceProvider);
  }
}
