/*
 * Binds TSClassRoomService to TSClassRoomServiceImpl by passing the implementation from
 * implProvider through CoreModule.provideTSClassRoomService on each get.
 */
package com.sylelix.k12;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSClassRoomServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreModule_ProvideTSClassRoomServiceFactory implements Factory<TSClassRoomService> {
  private final CoreModule module;
  private final Provider<TSClassRoomServiceImpl> implProvider;

  /**
   * Nothing is resolved here. The first TSClassRoomServiceImpl is requested only when get is first
   * called.
   */
  public CoreModule_ProvideTSClassRoomServiceFactory(CoreModule module, Provider<TSClassRoomServiceImpl> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public TSClassRoomService get() {
    TSClassRoomService provided = module.provideTSClassRoomService(implProvider.get());
    // Turns a null module result into a NullPointerException with a fixed message, so callers of
    // get never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TSClassRoomService> create(CoreModule module, Provider<TSClassRoomServiceImpl> implProvider) {
    return new CoreModule_ProvideTSClassRoomServiceFactory(module, implProvider);
  }
}
