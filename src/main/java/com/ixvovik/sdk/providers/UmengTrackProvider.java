// Plain stand-in: the app's hook into Umeng analytics and update checks. That vendor service is
// not part of this build, so no usage is tracked and no update is ever offered.
package com.ixvovik.sdk.providers;

import android.app.Activity;
import android.content.Context;

import com.ixvovik.sdk.AppSession;

import timber.log.Timber;

public class UmengTrackProvider {

    /**
     * Both arguments are ignored, and the object keeps no state.
     */
    public UmengTrackProvider(Context context, AppSession appSession) {
    }

    public void startAutoUpdate(Activity activity) {
        // Only logs the activity at debug level; it starts nothing and leaves the activity
        // untouched.
        Timber.d("update check not available: %s", activity);
    }
}
