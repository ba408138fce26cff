// Plain stand-in for the Tencent QQ SDK (vendor SDK, not in any registry): no QQ client and no
// network; it answers as QQ with no client installed and no one signed in would. Written from the
// app's callers.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    /**
     * Context and token are ignored here; the SDK's UserInfo uses the token to request the
     * profile.
     */
    public UserInfo(Context context, QQToken token) {
    }

    /** The profile lives on QQ's servers, which are not reachable: reports an error at once. */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ service unavailable", "no QQ client or server"));
    }
}
