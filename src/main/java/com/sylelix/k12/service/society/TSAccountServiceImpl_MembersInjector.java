/*
 * Fills the fields of a TSAccountServiceImpl that its constructor does not take. It first runs the
 * supertype injector for whatever TSServiceBase needs, then sets personService and appSession from
 * their providers. The factory calls injectMembers right after constructing the instance.
 */
package com.sylelix.k12.service.society;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.TSServiceBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSAccountServiceImpl_MembersInjector implements MembersInjector<TSAccountServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<AppSession> appSessionProvider;

  public TSAccountServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider, Provider<AppSession> appSessionProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(TSAccountServiceImpl instance) {  
    // A null instance fails at once with a clear NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first, so base fields are in place before the subclass fields are
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.personService = personServiceProvider.get();
    // This runs after the constructor, so the AppSession from this provider is what
    // instance.appSession holds from here on.
    instance.appSession = appSessionProvider.get();
  }

  public static MembersInjector<TSAccountServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> personServiceProvider, Provider<AppSession> appSessionProvider) {  
      return new TSAccountServiceImpl_MembersInjector(supertypeInjector, personServiceProvider, appSessionProvider);
  }
}
