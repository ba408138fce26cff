// Stand-in (small working replacement) for the pull-to-refresh library's handler; written from the
// app's callers. See PtrFrameLayout.
package com.in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a downward pull may start now (content scrolled to its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
