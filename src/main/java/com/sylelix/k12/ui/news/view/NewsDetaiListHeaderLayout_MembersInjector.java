/*
 * Fills a header layout's dependencies. injectMembers first runs the BaseLayout injector on the
 * instance, then sets noticeService from its provider, so base members are ready before this
 * subclass's. A null instance throws NullPointerException. create is a static factory taking the
 * constructor's arguments.
 */
package com.sylelix.k12.ui.news.view;

import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetaiListHeaderLayout_MembersInjector implements MembersInjector<NewsDetaiListHeaderLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<TSNoticeService> noticeServiceProvider;

  /**
   * These null checks run only when Java assertions are enabled.
   */
  public NewsDetaiListHeaderLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<TSNoticeService> noticeServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
  }

  @Override
  public void injectMembers(NewsDetaiListHeaderLayout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection; whether it hands back a shared service depends on the
    // provider's binding.
    instance.noticeService = noticeServiceProvider.get();
  }

  public static MembersInjector<NewsDetaiListHeaderLayout> create(MembersInjector<BaseLayout> supertypeInjector, Provider<TSNoticeService> noticeServiceProvider) {
    return new NewsDetaiListHeaderLayout_MembersInjector(supertypeInjector, noticeServiceProvider);
  }
}
