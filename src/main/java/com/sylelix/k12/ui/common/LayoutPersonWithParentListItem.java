/*
 * A list row for a parent shown through a child. setValues puts the parent's icon in the avatar
 * and builds the title from the child's name and the parent's name. The views come from
 * R.layout.layout_person_with_parent_list_item and its view injector.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import timber.log.Timber;

public class LayoutPersonWithParentListItem extends BaseLayout {

    @InjectView(R.id.person_image_view)
    UserIconImageView personImageView;

    @InjectView(R.id.person_title)
    TextView personTitle;

    public LayoutPersonWithParentListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LayoutPersonWithParentListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutPersonWithParentListItem(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void injectGraph() {

    }

    private void initView() {
        inflate(R.layout.layout_person_with_parent_list_item);
    }

    /**
     * Both arguments must be non-null. The icon always comes from the parent. The format puts the
     * child's name first and the parent's name second, so a child "A" and a parent "B" give a
     * title with "A" before "B".
     */
    public void setValues(TSPerson child, TSPerson parent) {
        personImageView.setIconUrl(parent.getIconUrl());
        Timber.d("child=%s,parent=%s", child.getId(), parent.getId());
        personTitle.setText(String.format("%s的家长：%s", child.getName(), parent.getName()));
    }

}
