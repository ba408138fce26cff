/*
 * Field injector for ChildrenSelectActivity. It first runs the BaseActivity injector on the
 * instance, then sets studentService from its provider.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildrenSelectActivity_MembersInjector implements MembersInjector<ChildrenSelectActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSStudentService> studentServiceProvider;

  public ChildrenSelectActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSStudentService> studentServiceProvider) {
    // These asserts only run when assertions are enabled, so a null argument otherwise surfaces at
    // first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(ChildrenSelectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before studentService.
    supertypeInjector.injectMembers(instance);
    instance.studentService = studentServiceProvider.get();
  }

  /**
   * Static factory that behaves the same as the constructor.
   */
  public static MembersInjector<ChildrenSelectActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<TSStudentService> studentServiceProvider) {
    return new ChildrenSelectActivity_MembersInjector(supertypeInjector, studentServiceProvider);
  }
}
