/*
 * Creates one OkHttp response cache in the "http" subfolder and hands it to the API client.
 */
package com.ixvovik.sdk.cache;

import android.content.Context;

import com.squareup.okhttp.Cache;

import java.io.File;

/**
 * The HTTP response cache of the API client, in the app's cache folder.
 */
public class CacheProvider {
    /**
     * 10 MiB, that is 10,485,760 bytes, the most the cache holds before entries are evicted.
     */
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private final Cache httpCache;

    public CacheProvider(Context context) {
        httpCache = new Cache(new File(context.getCacheDir(), "http"), HTTP_CACHE_SIZE);
    }

    public Cache getHttpCache() {
        return httpCache;
    }
}
