// Stand-in (small working replacement) for the pull-to-refresh library's default handler; written
// from the app's callers. See PtrFrameLayout.
package com.in.srain.cube.views.ptr;

import android.view.View;

/**
 * Unlike the library's handler, this leaves checkCanDoRefresh abstract instead of calling
 * checkContentCanBePulledDown.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content cannot scroll further up, so a pull reveals the header. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
