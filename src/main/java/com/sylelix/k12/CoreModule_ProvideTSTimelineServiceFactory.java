/*
 * Supplies the community TSTimelineService: each get() pulls a TSTimelineServiceImpl from
 * implProvider, passes it to CoreModule.provideTSTimelineService, and returns the result.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.community.TSTimelineServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSTimelineServiceFactory implements Factory<TSTimelineService> {
  private final CoreModule module;
  private final Provider<TSTimelineServiceImpl> implProvider;

  /**
   * Nothing is resolved at construction; the provider is consulted only inside get().
   */
  public CoreModule_ProvideTSTimelineServiceFactory(CoreModule module, Provider<TSTimelineServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSTimelineService get() {
    TSTimelineService provided = module.provideTSTimelineService(implProvider.get());
    // A null from the module method is turned into a NullPointerException, so get() either returns
    // a service or throws.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSTimelineService> create(CoreModule module, Provider<TSTimelineServiceImpl> implProvider) {
    return new CoreModule_ProvideTSTimelineServiceFactory(module, implProvider);
  }
}
