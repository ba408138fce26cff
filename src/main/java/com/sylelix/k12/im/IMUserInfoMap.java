/*
 * Wraps a string-to-string map of push fields and reads typed values from fixed keys. getObjectId
 * and getObjectKindId fall back to 0 when their key is absent. The other numeric getters parse the
 * stored string directly and throw NumberFormatException when the value is missing or not a
 * number.
 */
package com.sylelix.k12.im;

import android.support.v4.util.ArrayMap;

public class IMUserInfoMap extends ArrayMap<String, String> {

    public final static String KIND_ID = "kindId";
    public final static String OBJECT_KIND_ID = "objectKindId";
    public final static String OBJECT_ID = "objectId";
    public final static String TS = "ts";

    public String getKindId() {
        return get(KIND_ID);
    }

    public Long getObjectId() {
        return get(OBJECT_ID) != null ? Long.parseLong(get(OBJECT_ID)) : Long.parseLong("0");
    }


    public Integer getTimestamp() {
        return Integer.parseInt(get(TS));
    }

    public Integer getObjectKindId() {
        return get(OBJECT_KIND_ID) != null ? Integer.parseInt(get(OBJECT_KIND_ID)) : 0;
    }

    public Integer getInt(String key) {
        return Integer.parseInt(get(key));
    }

    public Long getLong(String key) {
        return Long.parseLong(get(key));
    }

    public String getAlert() {
        return get("aps.alert");
    }

    public String getSound() {
        return get("aps.sound");
    }

    public int getOfflineMode() {
        return Integer.parseInt(get("offlineMode"));
    }

    /**
     * True only when "vibrate" parses to exactly 1, e.g. "1" gives true and "2" gives false; a
     * missing key throws.
     */
    public boolean isVibrate() {
        return 1 == getInt("vibrate");
    }

}
