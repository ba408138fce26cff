/*
 * Dagger factory for the Otto Bus: every get() asks BootstrapModule.provideOttoBus for it and
 * never returns null.
 */
package com.ixvovik.sdk;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class BootstrapModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideOttoBusFactory(BootstrapModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null result from the module throws NullPointerException instead of reaching injected
   * classes.
   */
  @Override public Bus get() {    Bus provided = module.provideOttoBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(BootstrapModule module) {
    return new BootstrapModule_ProvideOttoBusFactory(module);
  }
}
