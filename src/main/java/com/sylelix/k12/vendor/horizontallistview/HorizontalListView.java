/*
 * Lays out every adapter item at once in a horizontal LinearLayout inside a HorizontalScrollView,
 * with no view recycling. setAdapter moves the registered DataSetObserver from the old adapter to
 * the new one. Both the observer and setAdapter call rebuild, which discards all item views and
 * asks the adapter for fresh ones.
 */
package com.sylelix.k12.vendor.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of its adapter's item views that scrolls sideways when wider than the screen; rebuilt
 * whenever the adapter's data change.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The single child a HorizontalScrollView allows; all item views go into it.
     */
    private final LinearLayout row;
    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps a replaced adapter from rebuilding this view when its data
        // change later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter builds a new view for every item on every
            // rebuild. Passing row as the parent lets the adapter create layout params that suit
            // the row.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
