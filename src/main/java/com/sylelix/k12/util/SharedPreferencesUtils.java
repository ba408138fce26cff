/*
 * Reads and writes simple settings through one Android SharedPreferences file. saveValue picks the
 * putter by the value's runtime type, and getValue picks the getter by the default's type. A key
 * must therefore be read with a default of the same type it was saved with, or the platform getter
 * throws ClassCastException.
 */
package com.sylelix.k12.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App flags and states kept in one private preferences file. A value is stored by its type
 * (Boolean, Integer, Long, Float, anything else as its String) and read back typed like the default.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "k12_settings";

    /**
     * Fetched on every call; the platform keeps one instance per file name, so all callers share
     * the same store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text and comes back only
            // as a String. A null value puts a null string, which the platform treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        editor.apply();
    }

    /**
     * The stored value, or defaultValue when the key is absent.
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or non-primitive default falls through to getString. For example, a Double
        // default 1.5 is passed as "1.5", and the result is a String, not a Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
