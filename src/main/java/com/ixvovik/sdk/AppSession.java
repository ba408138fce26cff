/*
 * Declares a closeable session that also acts as a Provider of PAppSession, storing the values
 * passed to remember, saving, clearing, signing request strings and exposing HTTP headers and
 * typed config values.
 */
package com.ixvovik.sdk;

import com.ixvovik.sdk.protobuf.PAppSession;

import java.io.Closeable;
import java.util.Map;

import javax.inject.Provider;

public interface AppSession extends Closeable, Provider<PAppSession> {
    byte[] getSalt();

    void remember(long uid, String mobileNumber, String accessToken, int mobileOp, String deviceId, boolean isGuest);

    void save();

    String dump();

    String signRequest(String toSign);

    /**
     * Returns mapped HTTP header for this instance of session.
     *
     * @return Mapped header.
     */
    Map<String, String> getHttpHeader();

    <T> T getConfigValue(String key, T defaultValue);

    void clear();

    boolean isAnonymous();
}
