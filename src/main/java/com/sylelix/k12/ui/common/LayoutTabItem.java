/*
 * Implements one selectable tab with an icon, a label, a badge and a content view that the
 * listener inflates on the first selection. Construction inflates the layout and wires the click
 * handlers. initWidth then supplies the tag, icon, label, content id and listener, which
 * setSelected and the click handlers depend on.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.util.StringUtils;

public class LayoutTabItem extends BaseLayout {
    public interface LayoutTabItemListener {
        View inflateContentView(int contentViewId);

        void onLayoutTabItemSelected(LayoutTabItem item);
        void onLayoutTabItemLongClick(LayoutTabItem item);
    }

    private int imageResId;
    private String text;
    @InjectView(R.id.tab_badge_txt)
    TextView tabBadgeTxt;
    @InjectView(R.id.homeTabTabItemIv)
    ImageView homeTabTabItemIv;
    @InjectView(R.id.homeTabTabItemTv)
    TextView homeTabTabItemTv;
    private int contentViewId;
    private int badge;
    private View contentView;
    LayoutTabItemListener listener;

    public LayoutTabItem(Context context) {
        super(context);
        initView();
    }

    public LayoutTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void injectGraph() {
    }

    private void initView() {
        inflate(R.layout.widget_tab_item);
        // Kept in a local because inside the anonymous listeners this refers to the listener
        // object, not the tab.
        final LayoutTabItem item = this;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLayoutTabItemSelected(item);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // True only when a listener took the long press; otherwise the event is left
                // unconsumed.
                boolean rtn = false;
                if (listener != null) {
                    listener.onLayoutTabItemLongClick(item);
                    rtn = true;
                }
                return rtn;
            }
        });
    }

    /**
     * Stores the tag id as the view's plain tag, which getTagId reads back, and the listener that
     * the click handlers and setSelected use.
     */
    public void initWidth(int tagId, int imageResId, String text, int contentViewId, LayoutTabItemListener listener) {
        setTag(tagId);
        this.imageResId = imageResId;
        this.text = text;
        this.contentViewId = contentViewId;
        this.listener = listener;
        this.homeTabTabItemIv.setBackgroundResource(this.imageResId);
        this.homeTabTabItemTv.setText(this.text);
    }

    /**
     * Assumes initWidth stored an Integer tag.
     */
    public int getTagId() {
        return (Integer) getTag();
    }

    /**
     * Values above zero show the formatted count, and zero or negative hides the badge; the raw
     * value is kept for getBadge either way.
     */
    public void updateBadge(int badge) {
        this.badge = badge;
        if (badge > 0) {
            tabBadgeTxt.setText(StringUtils.formatBadge(badge));
            tabBadgeTxt.setVisibility(VISIBLE);
        } else {
            tabBadgeTxt.setVisibility(GONE);
        }
    }

    /**
     * showBadge and disableBadge only change visibility and leave the stored count, so getBadge
     * may not match what is shown.
     */
    public void showBadge() {
        tabBadgeTxt.setVisibility(VISIBLE);
    }

    public void disableBadge() {
        tabBadgeTxt.setVisibility(GONE);
    }

    public int getBadge() {
        return badge;
    }

    @Override
    public void setSelected(boolean selected) {
        this.homeTabTabItemIv.setSelected(selected);
        this.homeTabTabItemTv.setSelected(selected);
        // The content view is requested from the listener once, on the first selection, and reused
        // afterwards; deselection makes it INVISIBLE, so it keeps its layout space.
        if (selected) {
            this.homeTabTabItemTv.setTextColor(this.getContext().getResources().getColor(R.color.black));
            if (contentView == null) {
                contentView = listener.inflateContentView(contentViewId);
            }
            contentView.setVisibility(VISIBLE);
        } else {
            this.homeTabTabItemTv.setTextColor(this.getContext().getResources().getColor(R.color.gray_3));
            if (contentView != null) {
                contentView.setVisibility(INVISIBLE);
            }
        }
        super.setSelected(selected);
    }

    public void reset() {
        setSelected(false);
    }
}
