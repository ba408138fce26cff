// Stand-in (small working replacement) for the wheel-picker library's adapter type; written from
// the app's callers. See com.wheel.widget.WheelView.
package com.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's adapter type, has no getEmptyItem for blank rows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** The view of item index (0 <= index < getItemsCount()). */
    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
