/*
 * Fills the injected fields of an already constructed TSSchoolServiceImpl. The TSServiceBase
 * fields are filled first through the supertype injector, then context is set from its provider.
 */
package com.sylelix.k12.service.school;

import android.content.Context;

import com.sylelix.k12.service.TSServiceBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSSchoolServiceImpl_MembersInjector implements MembersInjector<TSSchoolServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<Context> contextProvider;

  public TSSchoolServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<Context> contextProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(TSSchoolServiceImpl instance) {  
    // Rejects null before either injector touches the object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields go first, so the subclass field is assigned last on top of a fully
    // injected base.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
  }

  public static MembersInjector<TSSchoolServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<Context> contextProvider) {  
      return new TSSchoolServiceImpl_MembersInjector(supertypeInjector, contextProvider);
  }
}
