/*
 * Injectable subclass whose @Inject constructor lets the dependency graph build the SQLite-backed
 * session. All behaviour is inherited, so building one opens the database and writes the session
 * row at once.
 */
package com.sylelix.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.core.AppSecurity;

import javax.inject.Inject;

/**
 * The app's session (the one bound as AppSession).
 */
public class PersonalSessionSqliteImpl extends AppSessionSqliteImpl {

    @Inject
    public PersonalSessionSqliteImpl(Context context, ApplicationInfo applicationInfo, PackageInfo packageInfo,
                                     TelephonyManager telephonyManager, AppSecurity appSecurity) {
        super(context, applicationInfo, packageInfo, telephonyManager);
    }
}
