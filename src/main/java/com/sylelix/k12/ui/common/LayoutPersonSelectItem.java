/*
 * A selectable class-member row showing an avatar, a name and a checkbox. setValues binds a
 * TSClassMember and copies its checked state to the checkbox. Tapping the row or the box writes
 * the new state back to the member with setChecked and notifies
 * OnPersonSelectListItemClickListener. A member that is not enabled gets a disabled checkbox that
 * neither input can change.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class LayoutPersonSelectItem extends BaseLayout implements View.OnClickListener {

    @InjectView(R.id.layout_person_select_item_iv_image)
    UserIconImageView layoutPersonSelectItemIvImage;

    @InjectView(R.id.layout_person_select_item_tv_title)
    TextView layoutPersonSelectItemTvTitle;

    @InjectView(R.id.layout_person_select_item_cb_checked)
    CheckBox layoutPersonSelectItemCbChecked;

    @InjectView(R.id.layout_person_select_item_v_bottom_border)
    View layoutPersonSelectItemVBottomBorder;
    /**
     * Set only in setValues. onClick reads it, so setValues must come before any click on the row.
     */
    TSClassMember classMember;

    OnPersonSelectListItemClickListener listener;

    public interface OnPersonSelectListItemClickListener {
        void onPersonSelectListItemClick();
    }

    public LayoutPersonSelectItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LayoutPersonSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutPersonSelectItem(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void injectGraph() {

    }

    private void initView() {
        inflate(R.layout.layout_person_select_item);
        // The whole row is its own click target, which is handled in onClick.
        setOnClickListener(this);
    }


    public void setValues(TSClassMember val) {
        classMember = val;
        TSPerson person = classMember.getPerson();
        layoutPersonSelectItemIvImage.setIconUrl(person.getIconUrl());
        layoutPersonSelectItemTvTitle.setText(person.getName());
        // Tagging the checkbox with the member lets code that holds only the box find the member
        // it stands for.
        layoutPersonSelectItemCbChecked.setTag(classMember);
        // Only enabled members get their checked state copied and a change listener installed.
        if (classMember.isEnabled()) {
            layoutPersonSelectItemCbChecked.setEnabled(true);
            layoutPersonSelectItemCbChecked.setChecked(classMember.isChecked());
            layoutPersonSelectItemCbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    layoutPersonSelectItemCbChecked.setChecked(isChecked);
                    // Keeps the member's checked flag in step with the box, so the bound model
                    // carries the selection.
                    classMember.setChecked(isChecked);
                    if (listener != null) {
                        listener.onPersonSelectListItemClick();
                    }
                }
            });
        } else {
            // The checkbox is disabled, but its checked state and any listener from an earlier
            // bind are left as they were.
            layoutPersonSelectItemCbChecked.setEnabled(false);
        }
    }

    public void showBottomBorder() {
        layoutPersonSelectItemVBottomBorder.setVisibility(View.VISIBLE);
    }

    public void hideBottomBorder() {
        layoutPersonSelectItemVBottomBorder.setVisibility(View.GONE);
    }

    public void setListener(OnPersonSelectListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A disabled checkbox makes a row tap do nothing, so disabled members can't be toggled
        // this way either.
        if (layoutPersonSelectItemCbChecked.isEnabled()) {
            layoutPersonSelectItemCbChecked.setChecked(!layoutPersonSelectItemCbChecked.isChecked());
            classMember.setChecked(layoutPersonSelectItemCbChecked.isChecked());
            if (listener != null) {
                listener.onPersonSelectListItemClick();
            }
        }

    }
}
