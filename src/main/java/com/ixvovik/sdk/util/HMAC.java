/*
 * Delegates to Strings.md5, giving 32 lowercase hex characters.
 */
package com.ixvovik.sdk.util;

/**
 * Digests shared with the server: passwords and chat hash ids travel as lowercase hex MD5.
 */
public final class HMAC {
    private HMAC() {
    }

    public static String md5(String s) {
        return Strings.md5(s);
    }
}
