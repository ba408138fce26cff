/*
 * Fills HomeworkCreateInputTopicActivity's homeworkService and homeworkCreatePresenter fields from
 * Dagger providers. The constructor or create stores a BaseActivity injector and two providers.
 * injectMembers runs the BaseActivity injector first, then calls get() on each provider and writes
 * the results straight into the activity's fields.
 */
package com.sylelix.k12.ui.homework.view.create;

import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkCreateInputTopicActivity_MembersInjector
    implements MembersInjector<HomeworkCreateInputTopicActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSHomeworkService> homeworkServiceProvider;
  private final Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider;

  public HomeworkCreateInputTopicActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider) {  
    // These asserts only check when assertions are enabled. Otherwise a null is kept and surfaces
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
    assert homeworkCreatePresenterProvider != null;
    this.homeworkCreatePresenterProvider = homeworkCreatePresenterProvider;
  }

  @Override
  public void injectMembers(HomeworkCreateInputTopicActivity instance) {
    // Rejects a null target before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.homeworkService = homeworkServiceProvider.get();
    instance.homeworkCreatePresenter = homeworkCreatePresenterProvider.get();
  }

  public static MembersInjector<HomeworkCreateInputTopicActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSHomeworkService> homeworkServiceProvider,
      Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider) {  
    return new HomeworkCreateInputTopicActivity_MembersInjector(
        supertypeInjector, homeworkServiceProvider, homeworkCreatePresenterProvider);
  }
}
