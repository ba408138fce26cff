/*
 * Supplies an APIClientProvider to Dagger by fetching a Context, AppSession, UserAgentProvider,
 * CacheProvider and WifiManager from their providers and passing them to
 * CoreModule.provideAPIClientProvider. Construction only stores the module and the providers.
 * Nothing is resolved until get runs, and each get repeats the module call because the factory
 * caches nothing.
 */
package com.sylelix.k12;

import android.content.Context;
import android.net.wifi.WifiManager;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.providers.UserAgentProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreModule_ProvideAPIClientProviderFactory implements Factory<APIClientProvider> {
  private final CoreModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<UserAgentProvider> userAgentProvider;
  private final Provider<CacheProvider> cacheProvider;
  private final Provider<WifiManager> wifiManagerProvider;

  public CoreModule_ProvideAPIClientProviderFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<CacheProvider> cacheProvider,
      Provider<WifiManager> wifiManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert wifiManagerProvider != null;
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public APIClientProvider get() {
    // Java evaluates arguments left to right, so the providers are asked in the order shown. A
    // provider that throws stops the call before the module method runs.
    APIClientProvider provided = module.provideAPIClientProvider(contextProvider.get(), appSessionProvider.get(), userAgentProvider.get(), cacheProvider.get(), wifiManagerProvider.get());
    // A null from the module becomes an immediate NullPointerException here instead of reaching
    // the class that injects the APIClientProvider.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<APIClientProvider> create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<AppSession> appSessionProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<CacheProvider> cacheProvider,
      Provider<WifiManager> wifiManagerProvider) {
    return new CoreModule_ProvideAPIClientProviderFactory(module, contextProvider, appSessionProvider, userAgentProvider, cacheProvider, wifiManagerProvider);
  }
}
