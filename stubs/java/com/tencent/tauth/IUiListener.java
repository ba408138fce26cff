// Plain stand-in for the Tencent QQ SDK (vendor SDK, not in any registry): no QQ client and no
// network; it answers as QQ with no client installed and no one signed in would. Written from the
// app's callers.
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSON object. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
