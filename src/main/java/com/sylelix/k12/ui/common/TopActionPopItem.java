/*
 * Implements one entry of a popup action list: an icon, a name and an integer id that is reported
 * to a listener when the entry is clicked. Construction inflates the layout and installs the click
 * handler. initConfig fills in the visuals and stores the id as a keyed tag on the view.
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

public class TopActionPopItem extends BaseLayout {
    public interface TopActionItemListener {
        public void onTopActionItemClick(int itemTagId);
    }

    private TopActionItemListener listener;
    @InjectView(R.id.action_item_iv)
    ImageView actionItemIv;
    @InjectView(R.id.action_item_tv)
    TextView actionItemTv;

    public TopActionPopItem(Context context) {
        super(context);
        initView();
    }

    public TopActionPopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopActionPopItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void injectGraph() {

    }

    private void initView() {
        inflate(R.layout.widget_top_action_item);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The id is read from the tag keyed by the name view's id, which initConfig
                    // sets together with the listener, so it is present whenever the listener is.
                    int tagId = (Integer) v.getTag(R.id.action_item_tv);
                    listener.onTopActionItemClick(tagId);
                }
            }
        });
    }

    public void initConfig(int actionBgResId, int actionNameResId, int tagId, TopActionItemListener listener) {
        this.listener = listener;
        this.actionItemIv.setBackgroundResource(actionBgResId);
        this.actionItemTv.setText(getString(actionNameResId));
        this.setTag(R.id.action_item_tv, tagId);
    }
}
