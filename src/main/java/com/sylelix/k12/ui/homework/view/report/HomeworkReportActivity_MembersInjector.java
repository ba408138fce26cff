/*
 * Fills the activity's injected members for Dagger. injectMembers rejects a null instance. It then
 * lets the BaseActivity injector fill the inherited members, then sets homeworkService from its
 * provider. The create factory only wraps the constructor.
 */
package com.sylelix.k12.ui.homework.view.report;

import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkReportActivity_MembersInjector implements MembersInjector<HomeworkReportActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> homeworkServiceProvider;

  public HomeworkReportActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider) {  
    // These asserts check the arguments only when Java assertions are enabled; otherwise null
    // arguments are stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkReportActivity instance) {
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.homeworkService = homeworkServiceProvider.get();
  }

  public static MembersInjector<HomeworkReportActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkService> homeworkServiceProvider) {    
    return new HomeworkReportActivity_MembersInjector(supertypeInjector, homeworkServiceProvider);
  }
}
