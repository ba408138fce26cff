/*
 * Dagger members injector for TSHomeworkServiceImpl. It first runs the TSServiceBase injector on
 * the instance, then sets tsPersonService from a provider. TSHomeworkServiceImpl_Factory calls it
 * right after constructing the service.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSHomeworkServiceImpl_MembersInjector implements MembersInjector<TSHomeworkServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSPersonService> tsPersonServiceProvider;

  public TSHomeworkServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> tsPersonServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tsPersonServiceProvider != null;
    this.tsPersonServiceProvider = tsPersonServiceProvider;
  }

  @Override
  public void injectMembers(TSHomeworkServiceImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go in first, so the base-class state is already set when the subclass field
    // is filled.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether every instance shares one TSPersonService
    // depends on how that provider is bound.
    instance.tsPersonService = tsPersonServiceProvider.get();
  }

  public static MembersInjector<TSHomeworkServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSPersonService> tsPersonServiceProvider) {  
      return new TSHomeworkServiceImpl_MembersInjector(supertypeInjector, tsPersonServiceProvider);
  }
}
