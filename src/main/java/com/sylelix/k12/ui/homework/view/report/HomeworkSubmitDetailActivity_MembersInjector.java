/*
 * Supplies HomeworkSubmitDetailActivity's injected members. injectMembers runs the BaseActivity
 * injector first, then sets homeworkMemberService from its provider. create builds an injector
 * from the same two arguments.
 */
package com.sylelix.k12.ui.homework.view.report;

import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HomeworkSubmitDetailActivity_MembersInjector implements MembersInjector<HomeworkSubmitDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;

  public HomeworkSubmitDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider) {  
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkSubmitDetailActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members go first, so BaseActivity state is set before the service field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injected activity.
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
  }

  public static MembersInjector<HomeworkSubmitDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider) {  
      return new HomeworkSubmitDetailActivity_MembersInjector(supertypeInjector, homeworkMemberServiceProvider);
  }
}
