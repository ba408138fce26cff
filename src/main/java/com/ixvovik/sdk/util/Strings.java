/*
 * String helpers: a null-or-empty test, the MD5 hex digest that HMAC uses, and a join with a
 * separator.
 */
package com.ixvovik.sdk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

public final class Strings {
    /**
     * A fixed charset keeps the digest independent of the device's default encoding.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Strings() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xf drops the
                // sign of negative bytes, so byte -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    public static String join(String separator, Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            // An empty collection gives "". A null item is appended as "null".
            sb.append(item);
        }
        return sb.toString();
    }
}
