/*
 * Fills NewsLayout's injected fields for Dagger: injectMembers first runs the BaseLayout injector
 * on the instance, then assigns each of the five service and session fields from its own provider.
 * The providers are fixed at construction through create, and every injection makes a fresh get
 * call on each one, so whether instances are shared depends on how each provider is scoped.
 */
package com.sylelix.k12.ui.news;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsLayout_MembersInjector implements MembersInjector<NewsLayout> {
  /**
   * Sets the fields declared on BaseLayout, so they are in place before NewsLayout's own fields
   * are assigned.
   */
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<TSNoticeService> noticeServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<AppSession> appSessionProvider;

  public NewsLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<TSNoticeService> noticeServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSPersonService> personServiceProvider, Provider<TSAccountService> accountServiceProvider, Provider<AppSession> appSessionProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider is stored, and the
    // NullPointerException comes later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert noticeServiceProvider != null;
    this.noticeServiceProvider = noticeServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(NewsLayout instance) {
    // A null instance is rejected up front with a NullPointerException rather than being partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.noticeService = noticeServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
    instance.personService = personServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.appSession = appSessionProvider.get();
  }

  /**
   * Static factory used instead of the constructor; it does no work beyond passing the six
   * arguments through.
   */
  public static MembersInjector<NewsLayout> create(MembersInjector<BaseLayout> supertypeInjector, Provider<TSNoticeService> noticeServiceProvider, Provider<TSStudentService> studentServiceProvider, Provider<TSPersonService> personServiceProvider, Provider<TSAccountService> accountServiceProvider, Provider<AppSession> appSessionProvider) {  
      return new NewsLayout_MembersInjector(supertypeInjector, noticeServiceProvider, studentServiceProvider, personServiceProvider, accountServiceProvider, appSessionProvider);
  }
}
