// Plain stand-in for the Umeng share/sign-in SDK (vendor SDK, not in any registry): no client and no
// network; it answers as a service with no client installed would. Written from the app's callers.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
