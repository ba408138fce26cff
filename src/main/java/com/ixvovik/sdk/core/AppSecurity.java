/*
 * Derives the AES key once in the constructor and reuses it for every encrypt call, which turns
 * text into a Base64 string.
 */
package com.ixvovik.sdk.core;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values the server keeps encrypted (mobile numbers), so that a search text can be
 * compared with them: AES/ECB/PKCS5Padding keyed with the MD5 of the package name, Base64 without
 * line breaks. The same text always gives the same result.
 */
public class AppSecurity {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SecretKeySpec key;

    public AppSecurity(Context context) {
        try {
            // The MD5 digest is 16 bytes, so the key is AES-128. A missing algorithm becomes an
            // unchecked IllegalStateException.
            key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes(UTF8)), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String text) {
        try {
            // A new Cipher is made on each call because a Cipher instance keeps state between init
            // and doFinal, so encrypt can run on several threads at once. A null text throws
            // NullPointerException.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
