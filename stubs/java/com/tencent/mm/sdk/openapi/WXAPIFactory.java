// Plain stand-in for the WeChat open SDK (vendor SDK, not in any registry): no WeChat client is
// installed. Written from the app's callers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Both checks answer false on any device, where the SDK looks for an installed WeChat app.
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }
        };
    }
}
