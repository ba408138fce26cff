/*
 * Supplies AppSecurity to Dagger by asking the Context provider for a Context and passing it to
 * CoreModule.provideAppSecurity on every get.
 */
package com.sylelix.k12;

import android.content.Context;
import com.ixvovik.sdk.core.AppSecurity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreModule_ProvideAppSecurityFactory implements Factory<AppSecurity> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideAppSecurityFactory(CoreModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSecurity get() {
    // No result is kept between calls, so whether callers share one AppSecurity depends entirely
    // on what the module method returns each time.
    AppSecurity provided = module.provideAppSecurity(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppSecurity> create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideAppSecurityFactory(module, contextProvider);
  }
}
