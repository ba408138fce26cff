/*
 * Fills the injected fields of a constructed TSStudentServiceImpl. The TSServiceBase fields are
 * filled first through the supertype injector, then personService is set from its provider. Both
 * the supertype injector and the provider are fixed when the injector is created.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSStudentServiceImpl_MembersInjector implements MembersInjector<TSStudentServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSPersonService> personServiceProvider;

  public TSStudentServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
  }

  @Override
  public void injectMembers(TSStudentServiceImpl instance) {  
    // Fails fast before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base is injected first so the subclass field is set on a fully injected base.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again; whether the same TSPersonService comes back depends
    // on that provider.
    instance.personService = personServiceProvider.get();
  }

  public static MembersInjector<TSStudentServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider) {  
      return new TSStudentServiceImpl_MembersInjector(supertypeInjector, personServiceProvider);
  }
}
