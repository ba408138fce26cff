/*
 * Dagger members injector for MyFamilyActivity. It runs the BaseActivity injector on the instance
 * first, then sets studentService from its provider, so inherited fields are ready before the
 * subclass field. A null instance throws NullPointerException, and create only wraps the
 * constructor.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFamilyActivity_MembersInjector implements MembersInjector<MyFamilyActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TSStudentService> studentServiceProvider;

  public MyFamilyActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSStudentService> studentServiceProvider) {  
    // These asserts reject null dependencies only when assertions are enabled; otherwise a null
    // provider fails at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(MyFamilyActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, so every injected instance asks the provider for its
    // service.
    instance.studentService = studentServiceProvider.get();
  }

  public static MembersInjector<MyFamilyActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSStudentService> studentServiceProvider) {  
    return new MyFamilyActivity_MembersInjector(supertypeInjector, studentServiceProvider);
  }
}
