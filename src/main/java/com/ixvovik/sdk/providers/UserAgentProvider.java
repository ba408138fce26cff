/*
 * Builds the User-Agent string once at construction and returns that same string from every get();
 * APIClientProvider sends it with each request.
 */
package com.ixvovik.sdk.providers;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.AppSession;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The User-Agent of the app's API calls: package, version and the device's system.
 */
public class UserAgentProvider implements Provider<String> {
    private final String userAgent;

    @Inject
    public UserAgentProvider(ApplicationInfo applicationInfo, PackageInfo packageInfo, TelephonyManager telephonyManager, ClassLoader classLoader, AppSession appSession) {
        // Package com.example.app, version name 1.2.0, version code 12, Android 9 and model M give
        // "com.example.app/1.2.0 (12; Android 9; M)".
        userAgent = String.format("%s/%s (%d; Android %s; %s)", applicationInfo.packageName, packageInfo.versionName,
                packageInfo.versionCode, Build.VERSION.RELEASE, Build.MODEL);
    }

    @Override
    public String get() {
        return userAgent;
    }
}
