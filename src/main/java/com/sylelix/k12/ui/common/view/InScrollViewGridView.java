/*
 * Replaces only the height rule given by the parent and leaves width measuring to GridView.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a ScrollView: it is as tall as all its rows, so the ScrollView does the scrolling.
 */
public class InScrollViewGridView extends GridView {

    public InScrollViewGridView(Context context) {
        super(context);
    }

    public InScrollViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollViewGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge bound lets GridView size itself to all its rows instead of
        // one screen. The shift keeps the size clear of the top two bits that MeasureSpec uses for
        // the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
