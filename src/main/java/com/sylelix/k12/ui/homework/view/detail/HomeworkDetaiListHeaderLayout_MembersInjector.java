/*
 * Injects HomeworkDetaiListHeaderLayout's two service fields. It first runs BaseLayout's injector
 * on the instance and then takes one value from each provider.
 */
package com.sylelix.k12.ui.homework.view.detail;

import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkDetaiListHeaderLayout_MembersInjector implements MembersInjector<HomeworkDetaiListHeaderLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<TSHomeworkService> homeworkServiceProvider;

  public HomeworkDetaiListHeaderLayout_MembersInjector(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<TSHomeworkService> homeworkServiceProvider) {  
    // These null checks only run when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert homeworkServiceProvider != null;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkDetaiListHeaderLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected first, so BaseLayout's fields are ready before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.homeworkService = homeworkServiceProvider.get();
  }

  /**
   * Static factory that takes the same three arguments as the constructor.
   */
  public static MembersInjector<HomeworkDetaiListHeaderLayout> create(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<TSHomeworkMemberService> homeworkMemberServiceProvider,
      Provider<TSHomeworkService> homeworkServiceProvider) {  
    return new HomeworkDetaiListHeaderLayout_MembersInjector(supertypeInjector, homeworkMemberServiceProvider, homeworkServiceProvider);
  }
}
