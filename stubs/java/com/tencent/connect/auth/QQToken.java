// Plain stand-in for the Tencent QQ SDK (vendor SDK, not in any registry): no QQ client and no
// network; it answers as QQ with no client installed and no one signed in would. Written from the
// app's callers.
// The session's app id, access token and open id.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private String accessToken;
    private String expiresIn;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        // expiresIn is kept as given and never checked, where the SDK parses it as seconds into an
        // expiry time.
        this.expiresIn = expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
