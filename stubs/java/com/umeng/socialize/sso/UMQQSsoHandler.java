// Plain stand-in for the Umeng share/sign-in SDK (vendor SDK, not in any registry): no client and no
// network; it answers as a service with no client installed would. Written from the app's callers.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

    /**
     * The app id and key are discarded here, where the SDK's handler uses them for QQ sign-in.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    /** No client to register with. */
    public void addToSocialSDK() {
    }
}
