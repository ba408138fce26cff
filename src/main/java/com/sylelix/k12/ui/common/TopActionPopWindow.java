/*
 * Shows TopActionPopItem views in a wrap-content popup. The constructor inflates the layout, binds
 * its container and appends each item in list order, then sets the window to take focus and close
 * on outside touches.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;

import java.util.List;

public class TopActionPopWindow extends PopupWindow {
    private List<TopActionPopItem> items = null;
    @InjectView(R.id.top_action_items_ll)
    LinearLayout topActionItemsLl;

    public TopActionPopWindow(Context context, List<TopActionPopItem> items) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_top_action, null);
        ButterKnife.inject(this, contentView);
        this.items = items;
        // A null or empty list leaves the container empty; an item already attached to another
        // parent cannot be added here.
        if (this.items != null && this.items.size() > 0) {
            for (TopActionPopItem item : this.items) {
                topActionItemsLl.addView(item);
            }
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the list reference is dropped; the item views stay children of the container.
        this.items = null;
    }
}
