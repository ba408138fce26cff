/*
 * Fills a NewsAddSelectedPhotosActivity's injected members. The base-class injector runs first,
 * then the newsAddPresenter field is set from its provider. create only wraps the constructor.
 */
package com.sylelix.k12.ui.news.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsAddSelectedPhotosActivity_MembersInjector implements MembersInjector<NewsAddSelectedPhotosActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<NewsAddPresenter> newsAddPresenterProvider;

  public NewsAddSelectedPhotosActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsAddPresenter> newsAddPresenterProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert newsAddPresenterProvider != null;
    this.newsAddPresenterProvider = newsAddPresenterProvider;
  }

  @Override
  public void injectMembers(NewsAddSelectedPhotosActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the presenter, so BaseActivity's fields are ready first;
    // the provider's get runs once per call.
    supertypeInjector.injectMembers(instance);
    instance.newsAddPresenter = newsAddPresenterProvider.get();
  }

  public static MembersInjector<NewsAddSelectedPhotosActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsAddPresenter> newsAddPresenterProvider) {  
    return new NewsAddSelectedPhotosActivity_MembersInjector(supertypeInjector, newsAddPresenterProvider);
  }
}
