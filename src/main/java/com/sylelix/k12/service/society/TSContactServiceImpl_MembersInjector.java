/*
 * Completes a TSContactServiceImpl after construction. It first runs the TSServiceBase injector
 * and then sets personService from its provider. The factory invokes it right after the
 * constructor.
 */
package com.sylelix.k12.service.society;

import com.sylelix.k12.service.TSServiceBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSContactServiceImpl_MembersInjector implements MembersInjector<TSContactServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSPersonService> personServiceProvider;

  public TSContactServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
  }

  @Override
  public void injectMembers(TSContactServiceImpl instance) {  
    // A null instance fails at once instead of partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Unlike the account service's injector, this one sets no appSession, so the instance relies
    // on the one its constructor received.
    instance.personService = personServiceProvider.get();
  }

  public static MembersInjector<TSContactServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider) {  
      return new TSContactServiceImpl_MembersInjector(supertypeInjector, personServiceProvider);
  }
}
