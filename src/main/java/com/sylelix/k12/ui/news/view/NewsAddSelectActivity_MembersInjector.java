/*
 * Fills a NewsAddSelectActivity's injected fields. It first hands the instance to the base-class
 * injector, then assigns a presenter, a classroom service and a notice service, each taken from
 * its own provider on every injection. The static create method only wraps the constructor, and
 * both just store the four collaborators for later injectMembers calls.
 */
package com.sylelix.k12.ui.news.view;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsAddSelectActivity_MembersInjector implements MembersInjector<NewsAddSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<NewsAddPresenter> newsAddPresenterProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;
  private final Provider<TSNoticeService> noticeServiceProvider;

  /**
   * The asserts reject null collaborators only when assertions are enabled; otherwise a null
   * provider would surface later as a NullPointerException inside injectMembers.
   */
  public NewsAddSelectActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsAddPresenter> newsAddPresenterProvider,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSNoticeService> noticeServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert newsAddPresenterProvider != null;
    this.newsAddPresenterProvider = newsAddPresenterProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
  }

  @Override
  public void injectMembers(NewsAddSelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so BaseActivity's fields are ready before this class's
    // three fields are set; each provider's get runs once per call.
    supertypeInjector.injectMembers(instance);
    instance.newsAddPresenter = newsAddPresenterProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
    instance.noticeService = noticeServiceProvider.get();
  }

  public static MembersInjector<NewsAddSelectActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsAddPresenter> newsAddPresenterProvider,
      Provider<TSClassRoomService> classRoomServiceProvider,
      Provider<TSNoticeService> noticeServiceProvider) {  
    return new NewsAddSelectActivity_MembersInjector(supertypeInjector, newsAddPresenterProvider, classRoomServiceProvider, noticeServiceProvider);
  }
}
