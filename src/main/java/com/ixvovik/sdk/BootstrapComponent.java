/*
 * Dagger component built from AndroidModule and BootstrapModule. Only these fourteen bindings are
 * exposed to a component that depends on it; everything else the modules provide, such as
 * ConnectivityManager or LocationManager, stays internal. The @Singleton scope is what lets
 * BootstrapModule's scoped bindings live once per component instance.
 */
package com.ixvovik.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.providers.DeadEventTracker;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The SDK's bindings that the app's component depends on.
 */
@Singleton
@Component(modules = {AndroidModule.class, BootstrapModule.class})
public interface BootstrapComponent {
    ClassLoader classLoader();

    NotificationManager notificationManager();

    WifiManager wifiManager();

    DeadEventTracker deadEventTracker();

    CacheProvider cacheProvider();

    NetworkStatusProvider networkStatusProvider();

    LocationStatusProvider locationStatusProvider();

    FlashBucket flashBucket();

    Picasso picasso();

    // Typed as Bus, though the object behind it is an EventBus.
    Bus bus();

    Context context();

    PackageInfo packageInfo();

    TelephonyManager telephonyManager();

    ApplicationInfo applicationInfo();
}
