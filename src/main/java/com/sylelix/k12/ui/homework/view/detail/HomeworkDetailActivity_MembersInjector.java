/*
 * Fills the service fields of a HomeworkDetailActivity for Dagger. The BaseActivity members are
 * injected first through the supertype injector, then each of the two service fields is set from
 * its own Provider. Instances are built through the static create factory, which passes the three
 * collaborators straight to the constructor.
 */
package com.sylelix.k12.ui.homework.view.detail;

import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkDetailActivity_MembersInjector implements MembersInjector<HomeworkDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;

  public HomeworkDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null collaborator is
    // stored and the failure shows up later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the two service fields. get() is called on every
    // injection, so whether activities share one service object depends on the Provider passed in.
    supertypeInjector.injectMembers(instance);
    instance.homeworkService = homeworkServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
  }

  public static MembersInjector<HomeworkDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider) {
    return new HomeworkDetailActivity_MembersInjector(
        supertypeInjector, homeworkServiceProvider, homeworkMemberServiceProvider);
  }
}
