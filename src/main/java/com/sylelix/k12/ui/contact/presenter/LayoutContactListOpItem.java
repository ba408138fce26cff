/*
 * A list row for one operation entry, made of an icon, a title, a count badge and a bottom border,
 * which every constructor inflates from listview_contact_op. ContactLayoutAdapter fills it through
 * initWith and showBadge and calls showBottomBorder on rows that are not last. These setters use
 * the @InjectView fields, which must be bound before any of them is called.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.util.StringUtils;

public class LayoutContactListOpItem extends BaseLayout {
    @InjectView(R.id.listview_op_opImg) ImageView opImageView;
    @InjectView(R.id.listview_op_op_title) TextView opTitle;
    @InjectView(R.id.listview_op_badge_txt) TextView listviewOpBadgeTxt;
    @InjectView(R.id.listview_op_bottom_border) View listviewOpBottomBorder;

    public LayoutContactListOpItem(Context context) {
        super(context);
        initView();
    }

    public LayoutContactListOpItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutContactListOpItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        this.inflate(R.layout.listview_contact_op);
    }

    @Override
    protected void injectGraph() {

    }

    public void initWith(int imageResourceId, String title){
        opImageView.setImageResource(imageResourceId);
        opTitle.setText(title);
    }

    /**
     * No method here hides the border, so once shown it stays visible for the life of this view.
     */
    public void showBottomBorder(){
        listviewOpBottomBorder.setVisibility(View.VISIBLE);
    }

    /**
     * Any count above zero shows the text produced by StringUtils.formatBadge. Zero or a negative
     * count hides the badge with GONE, which also frees its space.
     */
    public void showBadge(int total) {
        if (total > 0) {
            listviewOpBadgeTxt.setText(StringUtils.formatBadge(total));
            listviewOpBadgeTxt.setVisibility(View.VISIBLE);
        } else {
            listviewOpBadgeTxt.setVisibility(View.GONE);
        }
    }
}
