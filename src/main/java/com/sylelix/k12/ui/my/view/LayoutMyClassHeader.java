/*
 * Header view for a class screen that inflates its layout in every constructor and shows one line
 * of text through setTitle. injectGraph is left empty, so no dependencies are injected into it.
 */
package com.sylelix.k12.ui.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutMyClassHeader extends BaseLayout {

    @InjectView(R.id.my_class_header_school) TextView myClassHeaderSchool;

    public LayoutMyClassHeader(Context context) {
        super(context);
        initView();
    }

    public LayoutMyClassHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutMyClassHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(R.layout.layout_my_class_header);

    }

    public void setTitle(String title) {
        myClassHeaderSchool.setText(title);
    }

    @Override
    protected void injectGraph() {
        // do nothing
    }

}
