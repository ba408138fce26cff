/*
 * Shows a placeholder made of an image, a message and an optional button when a screen has nothing
 * to list. Content comes either from unprefixed attributes in the layout XML at inflation or from
 * the setters at run time, and the setters also decide which parts are visible. The host supplies
 * the button's click behaviour through setBtnOnClickListener.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class EmptyView extends BaseLayout {

    @InjectView(R.id.ll_empty_view)
    LinearLayout emptyLl;

    @InjectView(R.id.empty_view_image)
    ImageView emptyViewImage;
    @InjectView(R.id.empty_view_message)
    TextView emptyViewMessage;
    @InjectView(R.id.empty_view_btn)
    TextView emptyViewBtn;

    int empty_image;
    int empty_message;
    int empty_btn;

    /**
     * Built from code, this only inflates and keeps whatever the layout file defines.
     */
    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context,AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    @Override
    protected void injectGraph() {
    }

    private void initView() {
        inflate(R.layout.view_empty);
    }

    private void initView(AttributeSet attrs) {

        inflate(R.layout.view_empty);

        // Attributes are read with no namespace, and any missing one falls back to the given
        // default resource.
        empty_image = attrs.getAttributeResourceValue(null, "empty_image", R.drawable.empty_task_2x);
        empty_message = attrs.getAttributeResourceValue(null,"empty_message", R.string.empty_comment_message);
        empty_btn = attrs.getAttributeResourceValue(null,"empty_btn", R.string.empty_comment_message);

        // With no empty_btn attribute the default string id comes back, which hides the button; an
        // attribute pointing at that same string hides it too.
        if (R.string.empty_comment_message == empty_btn) {
            emptyViewBtn.setVisibility(GONE);
        }

        emptyViewMessage.setText(empty_message);
        emptyViewBtn.setText(empty_btn);
        emptyViewImage.setImageResource(empty_image);
    }

    public void setBtnOnClickListener(View.OnClickListener listener) {
        emptyViewBtn.setOnClickListener(listener);
    }

    /**
     * Shows the button again if it was hidden. The message's visibility is left as it is, so after
     * setNoMessageValues it stays hidden.
     */
    public void setValues(int empty_image, int empty_message, int empty_btn) {
        emptyViewImage.setImageResource(empty_image);
        emptyViewMessage.setText(empty_message);
        emptyViewBtn.setText(empty_btn);
        emptyViewBtn.setVisibility(VISIBLE);
    }

    public void setNoMessageValues(int empty_image,  int empty_btn) {
        emptyViewImage.setImageResource(empty_image);
        emptyViewMessage.setVisibility(GONE);
        emptyViewBtn.setText(empty_btn);
        emptyViewBtn.setVisibility(VISIBLE);
    }

    /**
     * Hides the button but leaves any click listener attached.
     */
    public void setValues(int empty_image, int empty_message) {
        emptyViewImage.setImageResource(empty_image);
        emptyViewMessage.setText(empty_message);
        emptyViewBtn.setVisibility(GONE);
    }

    public void setEmptyViewMessage(String empty_message) {
        emptyViewMessage.setText(empty_message);
    }
}
