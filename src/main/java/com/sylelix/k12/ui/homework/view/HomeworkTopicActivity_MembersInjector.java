/*
 * Fills the service and session fields of the topic homework activity from Dagger providers, after
 * the base activity's injector has filled the inherited members.
 */
package com.sylelix.k12.ui.homework.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkTopicActivity_MembersInjector
    implements MembersInjector<HomeworkTopicActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> tsHomeworkServiceProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<AppSession> appSessionProvider;

  public HomeworkTopicActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> tsHomeworkServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<AppSession> appSessionProvider) {
    // These null checks only run when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tsHomeworkServiceProvider != null;
    this.tsHomeworkServiceProvider = tsHomeworkServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(HomeworkTopicActivity instance) {
    // A null activity is rejected before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are filled first; then each provider's get() is called once per injection,
    // so the provider's scope decides whether instances are shared between activities.
    supertypeInjector.injectMembers(instance);
    instance.tsHomeworkService = tsHomeworkServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.appSession = appSessionProvider.get();
  }

  /**
   * Static factory that takes the same five arguments as the constructor and passes them through
   * unchanged.
   */
  public static MembersInjector<HomeworkTopicActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> tsHomeworkServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<AppSession> appSessionProvider) {
    return new HomeworkTopicActivity_MembersInjector(
        supertypeInjector,
        tsHomeworkServiceProvider,
        accountServiceProvider,
        homeworkMemberServiceProvider,
        appSessionProvider);
  }
}
