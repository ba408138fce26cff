/*
 * Screens reach the shared map through the static instance, which each constructor sets to the
 * newest bucket; the instance lock guards every access.
 */
package com.ixvovik.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide key to object map that screens use instead of intent extras. A value is read once:
 * get removes it; putting null removes it.
 */
public class FlashBucket {
    public static FlashBucket instance;

    private final Map<String, Object> values = new HashMap<>();

    public FlashBucket(Context context) {
        instance = this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T defaultValue) {
        // Because the value is removed on read, a second get for the same key returns the default.
        // The unchecked cast does not check the type, so a mismatch shows up as ClassCastException
        // where the caller uses the result.
        Object value = values.remove(key);
        return value == null ? defaultValue : (T) value;
    }

    public synchronized void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
