/*
 * A header bar with a left text action, a title with an optional image, and a right text action,
 * filled from resource-id attributes on its XML tag. Taps on the left or right text go to one
 * optional listener together with the tapped view. setRightItemEnabled toggles the right action
 * and swaps its text color to match. setTitle, setRightText and hideLeftItem change the bar after
 * construction.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutNavEditHeader extends BaseLayout {

    @InjectView(R.id.layoutHeaderEditTvLeftText)
    TextView layoutHeaderEditTvLeftText;

    @InjectView(R.id.layoutHeaderEditTvTitle)
    TextView layoutHeaderEditTvTitle;

    @InjectView(R.id.layoutHeaderEditIvTitleImage)
    ImageView layoutHeaderEditIvTitleImage;

    @InjectView(R.id.layoutHeaderEditTvRightText)
    TextView layoutHeaderEditTvRightText;

    private OnNavHeaderEditItemClickListener listener;

    /**
     * These hold resource ids read from the tag, or -1 when an attribute is absent. They are read
     * only when the view is built from XML and stay 0 otherwise.
     */
    int leftTextResId;
    int titleResId;
    int titleImageResId;
    int rightTextResId;

    public LayoutNavEditHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public LayoutNavEditHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * When built from code, the bar is only inflated: no attributes are read, so the texts and
     * title image keep what the layout defines.
     */
    public LayoutNavEditHeader(Context context) {
        super(context);
        initView();
    }

    public interface OnNavHeaderEditItemClickListener {

        void onHeaderEditLeftItemClick(View leftView);

        void onHeaderEditRightItemClick(View rightView);

    }

    protected void initView() {
        inflate(R.layout.layout_header_edit);
    }

    private void initView(AttributeSet attrs) {
        inflate(R.layout.layout_header_edit);
        // The null namespace matches attributes written without a prefix, for example
        // titleResId="@string/x". getAttributeResourceValue returns the given default of -1 when
        // the attribute is missing.
        this.leftTextResId = attrs.getAttributeResourceValue(null, "leftTextResId", -1);
        this.titleResId = attrs.getAttributeResourceValue(null, "titleResId", -1);
        this.titleImageResId = attrs.getAttributeResourceValue(null, "titleImageResId", -1);
        this.rightTextResId = attrs.getAttributeResourceValue(null, "rightTextResId", -1);
        layoutHeaderEditTvLeftText.setText(leftTextResId);
        // A missing title image removes the image view from the layout instead of leaving an empty
        // slot.
        if (-1 == titleImageResId) {
            layoutHeaderEditIvTitleImage.setVisibility(View.GONE);
        } else {
            layoutHeaderEditIvTitleImage.setImageResource(titleImageResId);
            layoutHeaderEditIvTitleImage.setVisibility(View.VISIBLE);
        }
        layoutHeaderEditTvTitle.setText(titleResId);
        // A missing right text hides the right action. When the attribute is present, the text is
        // set but visibility stays as the layout defines.
        if (-1 == rightTextResId) {
            layoutHeaderEditTvRightText.setVisibility(View.GONE);
        } else {
            layoutHeaderEditTvRightText.setText(rightTextResId);
        }
    }

    public void setTitle(String title) {
        layoutHeaderEditTvTitle.setText(title);
    }

    @OnClick(R.id.layoutHeaderEditTvLeftText)
    public void onLeftTextClick() {
        if (null != listener) {
            listener.onHeaderEditLeftItemClick(layoutHeaderEditTvLeftText);
        }
    }

    @OnClick(R.id.layoutHeaderEditTvRightText)
    public void onRightTextClick() {
        if (null != listener) {
            listener.onHeaderEditRightItemClick(layoutHeaderEditTvRightText);
        }
    }

    public void hideLeftItem() {
        layoutHeaderEditTvLeftText.setVisibility(View.GONE);
    }

    /**
     * A disabled view no longer fires clicks, so onRightTextClick is not reached while disabled.
     * The enabled and disabled states each use their own color resource.
     */
    public void setRightItemEnabled(boolean enable) {
        layoutHeaderEditTvRightText.setEnabled(enable);
        if (enable) {
            layoutHeaderEditTvRightText.setTextColor(getResources().getColor(R.color.smssdk_holo_light_text_link_menu));
        } else {
            layoutHeaderEditTvRightText.setTextColor(getResources().getColor(R.color.smssdk_holo_light_text_news_date));
        }
    }

    public void setRightText(String text) {
        layoutHeaderEditTvRightText.setText(text);
    }

    public void setHeaderEditItemClickListener(
            OnNavHeaderEditItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void injectGraph() {

    }

}
