// Stand-in (small working replacement) for the pull-to-refresh library's UI handler (implemented by
// the app's header view); written from the app's callers. See PtrFrameLayout.
package com.in.srain.cube.views.ptr;

import com.in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
