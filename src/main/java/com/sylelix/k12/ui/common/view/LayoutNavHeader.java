/*
 * A header bar with a left icon and left title, a title with an optional image, and a right icon,
 * each shown or hidden from resource-id attributes on its XML tag. A tap on either left view calls
 * onHeaderLeftItemClick with the tapped view. A tap on the container around the right icon calls
 * onHeaderRightItemClick with the icon. hideLeft and hideRightIcon only hide, and after
 * construction no method shows those views again.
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

public class LayoutNavHeader extends BaseLayout {

    @InjectView(R.id.layoutHeaderTvTitle)
    TextView layoutHeaderTvTitle;

    @InjectView(R.id.layoutHeaderIvRightIcon)
    ImageView layoutHeaderIvRightIcon;

    @InjectView(R.id.layoutHeaderTvLeftIcon)
    ImageView layoutHeaderTvLeftIcon;

    @InjectView(R.id.layoutHeaderTvLeftTitle)
    TextView layoutHeaderTvLeftTitle;

    @InjectView(R.id.layoutHeaderIvTitleImage)
    ImageView layoutHeaderIvTitleImage;

    private OnNavHeaderItemClickListener listener;

    /**
     * -1 marks an absent attribute. These fields stay 0 when the view is built from code.
     */
    int leftTitleResId;
    int titleResId;
    int titleImageResId;
    int rightIconResId;

    public LayoutNavHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public LayoutNavHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * The code-only constructor skips attribute handling, so every child keeps the visibility and
     * content its layout defines.
     */
    public LayoutNavHeader(Context context) {
        super(context);
        initView();
    }

    public interface OnNavHeaderItemClickListener {

        void onHeaderLeftItemClick(View leftView);

        void onHeaderRightItemClick(View rightView);

    }

    protected void initView() {
        inflate(R.layout.layout_header);
    }

    private void initView(AttributeSet attrs) {
        inflate(R.layout.layout_header);
        this.leftTitleResId = attrs.getAttributeResourceValue(null, "leftTitleResId", -1);
        this.titleResId = attrs.getAttributeResourceValue(null, "titleResId", -1);
        this.titleImageResId = attrs.getAttributeResourceValue(null, "titleImageResId", -1);
        this.rightIconResId = attrs.getAttributeResourceValue(null, "rightIconResId", -1);
        // An absent title attribute gives an empty title, which getTitle then returns as "".
        if(-1 == titleResId) {
            layoutHeaderTvTitle.setText("");
        } else {
            layoutHeaderTvTitle.setText(titleResId);
        }
        if (-1 == titleImageResId) {
            layoutHeaderIvTitleImage.setVisibility(View.GONE);
        } else {
            layoutHeaderIvTitleImage.setImageResource(titleImageResId);
            layoutHeaderIvTitleImage.setVisibility(View.VISIBLE);
        }
        // The left icon and left title are shown or hidden together, driven only by
        // leftTitleResId. No separate attribute controls the icon.
        if (-1 == leftTitleResId) {
            layoutHeaderTvLeftIcon.setVisibility(View.GONE);
            layoutHeaderTvLeftTitle.setVisibility(View.GONE);
        } else {
            layoutHeaderTvLeftTitle.setText(leftTitleResId);
            layoutHeaderTvLeftIcon.setVisibility(View.VISIBLE);
            layoutHeaderTvLeftTitle.setVisibility(View.VISIBLE);
        }
        // When the attribute is present, the icon image is set but visibility stays as the layout
        // defines.
        if (-1 == rightIconResId) {
            layoutHeaderIvRightIcon.setVisibility(View.GONE);
        } else {
            layoutHeaderIvRightIcon.setImageResource(rightIconResId);
        }
    }

    @Override
    protected void injectGraph() {

    }

    public void setHeaderItemClickListener(
            OnNavHeaderItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        layoutHeaderTvTitle.setText(title);
    }

    /**
     * Returns the displayed text, so a title set from a resource id comes back as its resolved
     * string.
     */
    public String getTitle() {
        return layoutHeaderTvTitle.getText().toString();
    }

    public void hideRightIcon() {
        layoutHeaderIvRightIcon.setVisibility(View.GONE);
    }

    public void hideLeft() {
        layoutHeaderTvLeftIcon.setVisibility(View.GONE);
        layoutHeaderTvLeftTitle.setVisibility(View.GONE);
    }

    // Bound to the container around the right icon, not the icon itself
    @OnClick(R.id.layout_header_right)
    public void onRightClick() {
        // The icon is passed even though its container was tapped, so the listener always receives
        // the ImageView.
        if (null != listener) {
            listener.onHeaderRightItemClick(layoutHeaderIvRightIcon);
        }
    }

    /**
     * Passing the tapped view lets the listener tell the icon from the title, since both use
     * onHeaderLeftItemClick.
     */
    @OnClick(R.id.layoutHeaderTvLeftIcon)
    public void onLeftIconClick() {
        if (null != listener) {
            listener.onHeaderLeftItemClick(layoutHeaderTvLeftIcon);
        }
    }

    @OnClick(R.id.layoutHeaderTvLeftTitle)
    public void onLeftTitleClick() {
        if (null != listener) {
            listener.onHeaderLeftItemClick(layoutHeaderTvLeftTitle);
        }
    }

    public void setLeftTitle(String leftTitle) {
        layoutHeaderTvLeftTitle.setText(leftTitle);
    }

}
