// Plain stand-in for the WeChat open SDK (vendor SDK, not in any registry): no WeChat client is
// installed. Written from the app's callers.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
