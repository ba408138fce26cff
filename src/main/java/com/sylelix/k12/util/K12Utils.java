/*
 * Checks and masks mobile numbers by their length only.
 */
package com.sylelix.k12.util;

import com.ixvovik.sdk.util.Strings;

import timber.log.Timber;

public class K12Utils {

    public static boolean isMobile(String mobile) {
        // Any non-empty string of 11 characters passes; the characters themselves are not checked.
        return !Strings.isEmpty(mobile) && 11 == mobile.length();
    }

    public static String encodeMobile(String str) {
        Timber.d("encodeMobile. %s", str);
        // Keeps the first three and last four characters around "...", so 13812345678 becomes
        // 138...5678; other lengths come back unchanged.
        if (!Strings.isEmpty(str) && str.length() == 11) {
            StringBuilder builder = new StringBuilder(11);
            builder.append(str.substring(0, 3));
            builder.append("...");
            builder.append(str.substring(7));
            return builder.toString();
        }
        return str;
    }
}
