/*
 * Fills the two service fields of HomeworkNoSubmitDetailActivity. The BaseActivity injector runs
 * first. Then the member service provider and the homework service provider are each asked for a
 * value, which is written straight into the activity. The static create method builds the injector
 * from the same three arguments as the constructor.
 */
package com.sylelix.k12.ui.homework.view.report;

import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkNoSubmitDetailActivity_MembersInjector implements
    MembersInjector<HomeworkNoSubmitDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<TSHomeworkService> homeworkServiceProvider;

  public HomeworkNoSubmitDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSHomeworkService> homeworkServiceProvider) {  
    // The asserts only check for null when assertions are enabled. With assertions off, a null
    // provider is kept and fails in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkNoSubmitDetailActivity instance) {
    // A null instance is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so inherited dependencies are in place before the two
    // service fields are set.
    supertypeInjector.injectMembers(instance);
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.homeworkService = homeworkServiceProvider.get();
  }

  public static MembersInjector<HomeworkNoSubmitDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSHomeworkService> homeworkServiceProvider) {  
    return new HomeworkNoSubmitDetailActivity_MembersInjector(supertypeInjector, homeworkMemberServiceProvider, homeworkServiceProvider);
  }
}
