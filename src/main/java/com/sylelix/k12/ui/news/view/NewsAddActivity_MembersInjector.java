/*
 * Gives a NewsAddActivity its presenter and teacher service from two Provider objects, after first
 * running the BaseActivity injector on the same instance. The constructor and create only store
 * the three collaborators; injectMembers does the work each time an activity is injected.
 */
package com.sylelix.k12.ui.news.view;

import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsAddActivity_MembersInjector
    implements MembersInjector<NewsAddActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<NewsAddPresenter> newsAddPresenterProvider;
  private final Provider<TSTeacherService> teacherServiceProvider;

  public NewsAddActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsAddPresenter> newsAddPresenterProvider,
      Provider<TSTeacherService> teacherServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument shows up later
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert newsAddPresenterProvider != null;
    this.newsAddPresenterProvider = newsAddPresenterProvider;
    assert teacherServiceProvider != null;
    this.teacherServiceProvider = teacherServiceProvider;
  }

  @Override
  public void injectMembers(NewsAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are filled first, so BaseActivity fields are in place before the
    // subclass fields are set.
    supertypeInjector.injectMembers(instance);
    // Each get() asks the provider again; whether both news screens receive the same presenter
    // depends on its binding, and the select screen publishes the form held by its own injected
    // presenter.
    instance.newsAddPresenter = newsAddPresenterProvider.get();
    instance.teacherService = teacherServiceProvider.get();
  }

  public static MembersInjector<NewsAddActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsAddPresenter> newsAddPresenterProvider,
      Provider<TSTeacherService> teacherServiceProvider) {
    return new NewsAddActivity_MembersInjector(supertypeInjector,
        newsAddPresenterProvider, teacherServiceProvider);
  }
}
