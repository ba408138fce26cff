/*
 * Dagger module of Android platform objects, all derived from the application context of
 * BootstrapApplication.instance. No binding here may therefore be requested before that
 * application's onCreate has set instance. None is scoped, so every request calls its method
 * again. System services are looked up by name and cast; if the system gives null, the generated
 * factories reject it with a NullPointerException.
 */
package com.ixvovik.sdk;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import dagger.Module;
import dagger.Provides;

/**
 * The application context and the system services and package data looked up through it.
 */
@Module
public class AndroidModule {

    @Provides
    Context provideApplicationContext() {
        // Reads the static field at call time; a null instance throws NullPointerException here.
        return BootstrapApplication.instance.getApplicationContext();
    }

    @Provides
    PackageInfo providePackageInfo(Context context) {
        try {
            // Flags 0 ask only for the package's basic fields. The checked NameNotFoundException
            // is rethrown unchecked because a Dagger provide method cannot declare it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Provides
    TelephonyManager provideTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The application's own ApplicationInfo, with the manifest's meta-data (the settings) filled
     * in where it lacks them; values already set on it at run time stay and win.
     */
    @Provides
    ApplicationInfo provideApplicationInfo(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        try {
            // Example: the manifest has {a=1, b=2} and the runtime metaData has {b=9}. The copy
            // gets putAll of the runtime values and ends as {a=1, b=9}, while the manifest bundle
            // itself is left untouched.
            Bundle manifest = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Without manifest meta-data, info is returned as it was, including a null metaData.
            if (manifest != null) {
                Bundle settings = new Bundle(manifest);
                if (info.metaData != null) {
                    settings.putAll(info.metaData);
                }
                // The merged bundle replaces metaData on the object that is returned, and every
                // request repeats the merge.
                info.metaData = settings;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    @Provides
    AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    @Provides
    ClassLoader provideClassLoader(Context context) {
        return context.getClassLoader();
    }

    @Provides
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    ActivityManager provideActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    WifiManager provideWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
}
