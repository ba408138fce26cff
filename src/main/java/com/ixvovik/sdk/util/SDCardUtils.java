/*
 * Builds the app's storage paths: download and recorder folders under the external cache dir, and
 * one root folder on external storage that ImageUtils uses for images.
 */
package com.ixvovik.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage, falling back to internal storage when none is mounted.
 */
public final class SDCardUtils {
    /**
     * Computed once, when the class loads.
     */
    public static final String ROOT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "K12";

    private SDCardUtils() {
    }

    private static File cacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        // When getExternalCacheDir gives null, the internal cache dir takes its place.
        return new File(base != null ? base : context.getCacheDir(), name);
    }

    public static File getDownloadDiskCacheDir(Context context) {
        return cacheDir(context, "download");
    }

    public static File getRecorderDiskCacheDir(Context context) {
        return cacheDir(context, "recorder");
    }

    /**
     * Creates all three folders. The results of mkdirs are ignored, and folders that already exist
     * are left as they are.
     */
    public static void ensureDiskCacheFolder(Context context) {
        getDownloadDiskCacheDir(context).mkdirs();
        getRecorderDiskCacheDir(context).mkdirs();
        new File(ROOT_FOLDER).mkdirs();
    }
}
