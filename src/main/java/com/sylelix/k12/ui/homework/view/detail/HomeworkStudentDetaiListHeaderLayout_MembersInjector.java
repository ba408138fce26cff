/*
 * Fills the three service fields of HomeworkStudentDetaiListHeaderLayout from Dagger providers
 * after first running the injector for BaseLayout. The providers and the base injector are passed
 * in once through create or the constructor and kept for every injectMembers call.
 */
package com.sylelix.k12.ui.homework.view.detail;

import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkStudentDetaiListHeaderLayout_MembersInjector implements MembersInjector<HomeworkStudentDetaiListHeaderLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<TSHomeworkLikeService> homeworkLikeServiceProvider;
  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;
  private final Provider<TSPersonService> personServiceProvider;

  /**
   * The asserts run only when assertions are enabled on the JVM, so without them a null argument
   * is stored silently and fails later.
   */
  public HomeworkStudentDetaiListHeaderLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<TSHomeworkLikeService> homeworkLikeServiceProvider, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSPersonService> personServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkLikeServiceProvider != null;
    this.homeworkLikeServiceProvider = homeworkLikeServiceProvider;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkStudentDetaiListHeaderLayout instance) {  
    // A null instance is rejected with an explicit NullPointerException before anything is
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first, so BaseLayout's own fields are set before the subclass
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each field takes whatever its provider returns on this call; whether two headers share one
    // service instance depends on how the provider is bound.
    instance.homeworkLikeService = homeworkLikeServiceProvider.get();
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.personService = personServiceProvider.get();
  }

  /**
   * Static factory that simply forwards its four arguments to the constructor.
   */
  public static MembersInjector<HomeworkStudentDetaiListHeaderLayout> create(MembersInjector<BaseLayout> supertypeInjector, Provider<TSHomeworkLikeService> homeworkLikeServiceProvider, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSPersonService> personServiceProvider) {  
      return new HomeworkStudentDetaiListHeaderLayout_MembersInjector(supertypeInjector, homeworkLikeServiceProvider, homeworkMemberServiceProvider, personServiceProvider);
  }
}
