/*
 * Fills the dependency fields of a HomeworkStudentDetailActivity. The base-class injector runs
 * first. Then each of five providers is asked once for a value, and that value is written straight
 * into a field of the activity. The providers are captured at construction and kept for the
 * injector's life, so each injectMembers call asks them again. Whether a call returns a new object
 * or a shared one depends on each provider's binding. The static create method builds the injector
 * from the same arguments as the constructor.
 */
package com.sylelix.k12.ui.homework.view.detail;

import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.school.TSHomeworkCommentService;
import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.homework.presenter.HomeworkCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkStudentDetailActivity_MembersInjector implements
    MembersInjector<HomeworkStudentDetailActivity> {
  /**
   * Sets the fields declared on BaseActivity. It is kept apart from the providers so inherited
   * members can be filled before the subclass ones.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkLikeService> homeworkLikeServiceProvider;
  private final Provider<TSHomeworkCommentService> homeworkCommentServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<HomeworkCommentPresenter> homeworkCommentPresenterProvider;
  private final Provider<TSDataService> dataServiceProvider;

  public HomeworkStudentDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkLikeService> homeworkLikeServiceProvider,
      Provider<TSHomeworkCommentService> homeworkCommentServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<HomeworkCommentPresenter> homeworkCommentPresenterProvider,
      Provider<TSDataService> dataServiceProvider) {  
    // These asserts only check anything when the JVM runs with assertions enabled. With assertions
    // off, a null provider is stored and fails later, at get time in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkLikeServiceProvider != null;
    this.homeworkLikeServiceProvider = homeworkLikeServiceProvider;
    assert homeworkCommentServiceProvider != null;
    this.homeworkCommentServiceProvider = homeworkCommentServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert homeworkCommentPresenterProvider != null;
    this.homeworkCommentPresenterProvider = homeworkCommentPresenterProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkStudentDetailActivity instance) {
    // Rejects a null target up front with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass fields so base-class state is set first. The lines below assign the
    // activity's fields directly from this package, so those fields cannot be made private.
    supertypeInjector.injectMembers(instance);
    instance.homeworkLikeService = homeworkLikeServiceProvider.get();
    instance.homeworkCommentService = homeworkCommentServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.homeworkCommentPresenter = homeworkCommentPresenterProvider.get();
    instance.dataService = dataServiceProvider.get();
  }

  /**
   * Does the same as the constructor, but returns the interface type so callers hold a plain
   * MembersInjector.
   */
  public static MembersInjector<HomeworkStudentDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkLikeService> homeworkLikeServiceProvider,
      Provider<TSHomeworkCommentService> homeworkCommentServiceProvider,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<HomeworkCommentPresenter> homeworkCommentPresenterProvider,
      Provider<TSDataService> dataServiceProvider) {  
    return new HomeworkStudentDetailActivity_MembersInjector(supertypeInjector, homeworkLikeServiceProvider, homeworkCommentServiceProvider, homeworkMemberServiceProvider, homeworkCommentPresenterProvider, dataServiceProvider);
  }
}
