// Stand-in (small working replacement) for the pull-to-refresh library's classic frame; the app
// always sets its own header, so this adds only what the app calls. See PtrFrameLayout.
package com.in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        // Unlike the library's classic frame, which creates and adds its own default header here,
        // this stub adds no header.
        super(context, attrs, defStyle);
    }

    /** The library's own header shows a last-update time keyed by this object; the app's header shows none. */
    public void setLastUpdateTimeRelateObject(Object object) {
    }
}
