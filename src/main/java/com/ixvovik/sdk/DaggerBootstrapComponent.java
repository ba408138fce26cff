/*
 * Wires the bootstrap dependency graph. The Builder supplies an AndroidModule and a
 * BootstrapModule, making default ones for any not set, and the constructor runs initialize once.
 * initialize wraps each module factory in a ScopedProvider, so repeated calls to an accessor on
 * one component return the same cached instance. Most Android system services and SDK helpers are
 * built from the shared application Context provider, and the Otto Bus provider is passed to the
 * dead-event tracker and the network and location status providers. The accessors only delegate to
 * the stored providers.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.providers.DeadEventTracker;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.internal.ScopedProvider;

public final class DaggerBootstrapComponent implements BootstrapComponent {
    /**
     * Each of these fields is assigned once in initialize and never reassigned, so a component
     * keeps one scoped provider per dependency for its whole life.
     */
    private javax.inject.Provider<android.accounts.AccountManager> provideAccountManagerProvider;
    private javax.inject.Provider<android.app.ActivityManager> provideActivityManagerProvider;
    private javax.inject.Provider<android.content.Context> provideApplicationContextProvider;
    private javax.inject.Provider<android.content.pm.ApplicationInfo> provideApplicationInfoProvider;
    private javax.inject.Provider<CacheProvider> provideCacheProvider;
    private javax.inject.Provider<java.lang.ClassLoader> provideClassLoaderProvider;
    private javax.inject.Provider<android.net.ConnectivityManager> provideConnectivityManagerProvider;
    private javax.inject.Provider<DeadEventTracker> provideDeadEventTrackerProvider;
    private javax.inject.Provider<FlashBucket> provideFlashBucketProvider;
    private javax.inject.Provider<android.view.inputmethod.InputMethodManager> provideInputMethodManagerProvider;
    private javax.inject.Provider<android.location.LocationManager> provideLocationManagerProvider;
    private javax.inject.Provider<LocationStatusProvider> provideLocationStatusProvider;
    private javax.inject.Provider<NetworkStatusProvider> provideNetworkStatusProvider;
    private javax.inject.Provider<android.app.NotificationManager> provideNotificationManagerProvider;
    private javax.inject.Provider<Bus> provideOttoBusProvider;
    private javax.inject.Provider<android.content.pm.PackageInfo> providePackageInfoProvider;
    private javax.inject.Provider<com.squareup.picasso.Picasso> providePicassoProvider;
    private javax.inject.Provider<android.telephony.TelephonyManager> provideTelephonyManagerProvider;
    private javax.inject.Provider<android.net.wifi.WifiManager> provideWifiManagerProvider;

    /**
     * Private, so instances come only from Builder.build, which makes sure both modules are
     * non-null before initialize reads them.
     */
    private DaggerBootstrapComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with no modules set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build(), so both modules are default-constructed.
     */
    public static BootstrapComponent create() {
        return builder().build();
    }

    /**
     * Order matters: each provider field must be assigned before it is passed to another factory,
     * because the factory keeps the value the field has at that moment; moving the Context line
     * below its users would hand them a null provider.
     */
    private void initialize(final Builder builder) {
        // Bus comes first because the dead-event tracker and the network and location status
        // providers take it.
        this.provideOttoBusProvider = ScopedProvider.create(BootstrapModule_ProvideOttoBusFactory.create(builder.bootstrapModule));

        // The application Context provider is the root that every AndroidModule system-service
        // provider below depends on.
        this.provideApplicationContextProvider = ScopedProvider.create(AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
        this.providePackageInfoProvider = ScopedProvider.create(AndroidModule_ProvidePackageInfoFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideTelephonyManagerProvider = ScopedProvider.create(AndroidModule_ProvideTelephonyManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideInputMethodManagerProvider = ScopedProvider.create(AndroidModule_ProvideInputMethodManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideApplicationInfoProvider = ScopedProvider.create(AndroidModule_ProvideApplicationInfoFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideAccountManagerProvider = ScopedProvider.create(AndroidModule_ProvideAccountManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideClassLoaderProvider = ScopedProvider.create(AndroidModule_ProvideClassLoaderFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideNotificationManagerProvider = ScopedProvider.create(AndroidModule_ProvideNotificationManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideConnectivityManagerProvider = ScopedProvider.create(AndroidModule_ProvideConnectivityManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideLocationManagerProvider = ScopedProvider.create(AndroidModule_ProvideLocationManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideActivityManagerProvider = ScopedProvider.create(AndroidModule_ProvideActivityManagerFactory.create(builder.androidModule, provideApplicationContextProvider));
        this.provideWifiManagerProvider = ScopedProvider.create(AndroidModule_ProvideWifiManagerFactory.create(builder.androidModule, provideApplicationContextProvider));

        // BootstrapModule helpers come after the Android services because the network status
        // provider also needs the ConnectivityManager provider.
        this.provideDeadEventTrackerProvider = ScopedProvider.create(BootstrapModule_ProvideDeadEventTrackerFactory.create(builder.bootstrapModule, provideOttoBusProvider));
        this.provideCacheProvider = ScopedProvider.create(BootstrapModule_ProvideCacheProviderFactory.create(builder.bootstrapModule, provideApplicationContextProvider));
        this.provideNetworkStatusProvider = ScopedProvider.create(BootstrapModule_ProvideNetworkStatusProviderFactory.create(builder.bootstrapModule, provideApplicationContextProvider, provideConnectivityManagerProvider, provideOttoBusProvider));
        this.provideLocationStatusProvider = ScopedProvider.create(BootstrapModule_ProvideLocationStatusProviderFactory.create(builder.bootstrapModule, provideApplicationContextProvider, provideOttoBusProvider));
        this.provideFlashBucketProvider = ScopedProvider.create(BootstrapModule_ProvideFlashBucketFactory.create(builder.bootstrapModule, provideApplicationContextProvider));
        this.providePicassoProvider = ScopedProvider.create(BootstrapModule_ProvidePicassoFactory.create(builder.bootstrapModule, provideApplicationContextProvider));
    }

    /**
     * Each accessor calls get on its scoped provider: the first call runs the module method and
     * caches the result, and later calls return that same object.
     */
    @Override
    public java.lang.ClassLoader classLoader() {
        return provideClassLoaderProvider.get();
    }

    @Override
    public android.app.NotificationManager notificationManager() {
        return provideNotificationManagerProvider.get();
    }

    @Override
    public android.net.wifi.WifiManager wifiManager() {
        return provideWifiManagerProvider.get();
    }

    @Override
    public DeadEventTracker deadEventTracker() {
        return provideDeadEventTrackerProvider.get();
    }

    @Override
    public CacheProvider cacheProvider() {
        return provideCacheProvider.get();
    }

    @Override
    public NetworkStatusProvider networkStatusProvider() {
        return provideNetworkStatusProvider.get();
    }

    @Override
    public LocationStatusProvider locationStatusProvider() {
        return provideLocationStatusProvider.get();
    }

    @Override
    public FlashBucket flashBucket() {
        return provideFlashBucketProvider.get();
    }

    @Override
    public Picasso picasso() {
        return providePicassoProvider.get();
    }

    @Override
    public Bus bus() {
        return provideOttoBusProvider.get();
    }

    @Override
    public Context context() {
        return provideApplicationContextProvider.get();
    }

    @Override
    public PackageInfo packageInfo() {
        return providePackageInfoProvider.get();
    }

    @Override
    public TelephonyManager telephonyManager() {
        return provideTelephonyManagerProvider.get();
    }

    @Override
    public ApplicationInfo applicationInfo() {
        return provideApplicationInfoProvider.get();
    }

    /**
     * Collects optional module instances before the component is built.
     */
    public static final class Builder {
        private AndroidModule androidModule;
        private BootstrapModule bootstrapModule;

        private Builder() {
        }

        /**
         * Defaults are written back into the builder, so a second build reuses the same module
         * objects, but each new component gets its own ScopedProvider caches.
         */
        public BootstrapComponent build() {
            if (androidModule == null) {
                this.androidModule = new AndroidModule();
            }
            if (bootstrapModule == null) {
                this.bootstrapModule = new BootstrapModule();
            }
            return new DaggerBootstrapComponent(this);
        }

        /**
         * Rejects null right away, so a null field in build can only mean the module was never
         * set; a later call replaces an earlier one and returns this for chaining.
         */
        public Builder androidModule(AndroidModule androidModule) {
            if (androidModule == null) {
                throw new NullPointerException("androidModule");
            }
            this.androidModule = androidModule;
            return this;
        }

        /**
         * Same rules as androidModule: null is rejected and the builder is returned for chaining.
         */
        public Builder bootstrapModule(BootstrapModule bootstrapModule) {
            if (bootstrapModule == null) {
                throw new NullPointerException("bootstrapModule");
            }
            this.bootstrapModule = bootstrapModule;
            return this;
        }
    }
}
