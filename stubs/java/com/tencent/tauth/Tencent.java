// Plain stand-in for the Tencent QQ SDK (vendor SDK, not in any registry): no QQ client and no
// network; it answers as QQ with no client installed and no one signed in would. Written from the
// app's callers.
// The session is valid only after a non-empty access token and open id were set; login reports
// that no QQ client is installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        // This returns a new instance on every call, so an access token or open id set on one is
        // not seen by another; the SDK keeps one shared instance.
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && !token.getAccessToken().isEmpty()
                && token.getOpenId() != null && !token.getOpenId().isEmpty();
    }

    /** Returns a non-zero code: no client took the request. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ client is not installed", "no QQ client"));
        return -1;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }
}
