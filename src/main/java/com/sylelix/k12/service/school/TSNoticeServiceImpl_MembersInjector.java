/*
 * Dagger members injector for TSNoticeServiceImpl. It applies the TSServiceBase injector to the
 * instance first, then assigns personService from its provider, so base fields are always set
 * before the subclass field.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSNoticeServiceImpl_MembersInjector implements MembersInjector<TSNoticeServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSPersonService> personServiceProvider;

  public TSNoticeServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
  }

  @Override
  public void injectMembers(TSNoticeServiceImpl instance) {  
    // A null instance fails fast, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only in that the inherited fields are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // personService is a field reachable from this package and is set directly; the provider is
    // asked once per injected instance.
    instance.personService = personServiceProvider.get();
  }

  public static MembersInjector<TSNoticeServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider) {  
      return new TSNoticeServiceImpl_MembersInjector(supertypeInjector, personServiceProvider);
  }
}
