/*
 * Fills the notice detail activity's dependencies. injectMembers runs the BaseActivity injector on
 * the instance first, then sets noticeService from its provider. A null instance throws
 * NullPointerException, while null constructor arguments are caught only by the asserts when
 * assertions are enabled. create is a static factory taking the constructor's arguments.
 */
package com.sylelix.k12.ui.news.view;

import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSNoticeService> noticeServiceProvider;

  public NewsDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSNoticeService> noticeServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // initData calls this service from onCreate, so injection has to happen before onCreate
    // reaches that point.
    instance.noticeService = noticeServiceProvider.get();
  }

  public static MembersInjector<NewsDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSNoticeService> noticeServiceProvider) {
    return new NewsDetailActivity_MembersInjector(supertypeInjector, noticeServiceProvider);
  }
}
