/*
 * Fills a HomeworkCreateActivity's injectable fields from Dagger providers. The BaseActivity
 * injector and five providers come in once, through create or the constructor, and are kept in
 * final fields. injectMembers runs the BaseActivity injector first. It then calls get() on each
 * provider and writes each result straight into an activity field, so those fields cannot be
 * private.
 */
package com.sylelix.k12.ui.homework.view.create;

import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkCreateActivity_MembersInjector
    implements MembersInjector<HomeworkCreateActivity> {
  /**
   * Injects the fields HomeworkCreateActivity inherits from BaseActivity; it runs before any
   * subclass field is set.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<DownloadPresenter> downloadPresenterProvider;

  public HomeworkCreateActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<DownloadPresenter> downloadPresenterProvider) {  
    // Java asserts only run when assertions are enabled at runtime. Otherwise a null is stored
    // here and only shows up as a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkCreatePresenterProvider != null;
    this.homeworkCreatePresenterProvider = homeworkCreatePresenterProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert downloadPresenterProvider != null;
    this.downloadPresenterProvider = downloadPresenterProvider;
  }

  @Override
  public void injectMembers(HomeworkCreateActivity instance) {
    // A null target fails at once, before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass part is injected first, so the BaseActivity state is ready before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether the activities share an instance depends on how
    // each provider is scoped.
    instance.homeworkCreatePresenter = homeworkCreatePresenterProvider.get();
    instance.teacherService = teacherServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.homeworkService = homeworkServiceProvider.get();
    instance.downloadPresenter = downloadPresenterProvider.get();
  }

  /**
   * Static factory taking the constructor's arguments in the same order.
   */
  public static MembersInjector<HomeworkCreateActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider,
      Provider<TSTeacherService> teacherServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<DownloadPresenter> downloadPresenterProvider) {  
    return new HomeworkCreateActivity_MembersInjector(
        supertypeInjector,
        homeworkCreatePresenterProvider,
        teacherServiceProvider,
        homeworkMemberServiceProvider,
        homeworkServiceProvider,
        downloadPresenterProvider);
  }
}
