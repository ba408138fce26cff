/*
 * Holds app-wide flags, and stores one boolean in a private SharedPreferences file, read back with
 * false as the default.
 */
package com.sylelix.k12;

import android.content.Context;
import android.os.Build;

/**
 * App-wide constants and the flag of the homework-summary row.
 */
public final class Constants {
    /**
     * Tag of the app's Picasso requests.
     */
    public static Object picassoTag = "k12";

    /**
     * Evaluated once, when the class loads. It is true on KitKat (API 19) and later.
     */
    public static boolean Is_KitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static final String PREFERENCES = "k12_constants";
    private static final String HOMEWORK_SUMMERY_TAG = "homework_summery_tag";

    private Constants() {
    }

    /**
     * Whether the homework-summary conversation has news to show a dot for.
     */
    public static void saveHomeworkSummeryTag(Context context, boolean tag) {
        // apply writes to disk in the background, but a read in the same process sees the new
        // value at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(HOMEWORK_SUMMERY_TAG, tag).apply();
    }

    public static boolean getHomeworkSummeryTag(Context context) {
        // Stays false until a value has been saved.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(HOMEWORK_SUMMERY_TAG, false);
    }
}
