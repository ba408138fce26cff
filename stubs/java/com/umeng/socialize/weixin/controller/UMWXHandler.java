// Plain stand-in for the Umeng share/sign-in SDK (vendor SDK, not in any registry): no client and no
// network; it answers as a service with no client installed would. Written from the app's callers.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    private boolean toCircle;

    /**
     * Ignores appId and appSecret, which Umeng's handler keeps for WeChat.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    /** No client to register with. */
    public void addToSocialSDK() {
    }
}
