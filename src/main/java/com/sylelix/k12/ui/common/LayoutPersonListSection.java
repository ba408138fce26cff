/*
 * A section header for a person list that shows one title line. Each constructor hands off to
 * BaseLayout and then inflates layout_person_list_section, and setSectionTitle writes its text
 * into the sectionTitle view bound through @InjectView.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

/**
 * 人员列表的section布局
 */
public class LayoutPersonListSection extends BaseLayout {

    /**
     * setSectionTitle dereferences this field without a null check, so it must be bound before
     * that method is called.
     */
    @InjectView(R.id.sectionTitle)
    TextView sectionTitle;

    public LayoutPersonListSection(Context context) {
        super(context);
        initView();
    }

    public LayoutPersonListSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutPersonListSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs after the superclass constructor in all three constructors, so every way of creating
     * the view inflates the same layout.
     */
    private void initView() {
        inflate(R.layout.layout_person_list_section);
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle.setText(sectionTitle);
    }

    @Override
    protected void injectGraph() {

    }
}
