/*
 * Fills HomeworkScoreActivity's two service fields from providers, after the base-class injector
 * has filled BaseActivity's members. create and the constructor store one injector and two
 * providers. injectMembers then runs the supertype injector and calls get on each provider for
 * every instance it injects.
 */
package com.sylelix.k12.ui.homework.view.detail;

import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkScoreActivity_MembersInjector implements MembersInjector<HomeworkScoreActivity> {

  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;

  private final Provider<TSCatalogService> catalogServiceProvider;

  public HomeworkScoreActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSCatalogService> catalogServiceProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert homeworkMemberServiceProvider != null;
    this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
  }

  @Override
  public void injectMembers(HomeworkScoreActivity instance) {
    // A null target fails immediately with an explicit message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseActivity's fields are set before this class's own services.
    supertypeInjector.injectMembers(instance);
    instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    instance.catalogService = catalogServiceProvider.get();
  }

  /**
   * A static factory that is equivalent to calling the constructor with the same three arguments.
   */
  public static MembersInjector<HomeworkScoreActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSHomeworkMemberService> homeworkMemberServiceProvider, Provider<TSCatalogService> catalogServiceProvider) {
    return new HomeworkScoreActivity_MembersInjector(supertypeInjector, homeworkMemberServiceProvider, catalogServiceProvider);
  }
}
