/*
 * A list section header made of a title TextView inside a LinearLayout. Its content comes from
 * R.layout.layout_list_section. Callers set the title text, size and background. The setters use
 * the injected fields, so they must run only after the view injector has filled them.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.util.DensityUtil;

import timber.log.Timber;

public class LayoutListSection extends BaseLayout {

	@InjectView(R.id.section_title)
	TextView sectionTitle;
	@InjectView(R.id.section_title_ll)
	LinearLayout sectionTitleLl;

	public LayoutListSection(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LayoutListSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LayoutListSection(Context context) {
		super(context);
		initView();
	}

    /**
     * The sp value is turned into pixels by DensityUtil and set with COMPLEX_UNIT_PX, so the
     * TextView does not scale it a second time.
     */
    public void setSectionTitleSize(float size) {
        int fontSize = DensityUtil.sp2px(getContext(),size);
        Timber.d("fontSize:%s",fontSize);
        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Passed straight to setBackgroundColor, which expects a color value, so a color resource id
     * must be resolved to its color before calling.
     */
    public void setSectionBg(int resColor) {
        sectionTitleLl.setBackgroundColor(resColor);
    }

    @Override
	protected void injectGraph() {
	}

	/**
	 * Every constructor runs this, so the layout is requested no matter how the view is created.
	 */
	private void initView() {
		inflate(R.layout.layout_list_section);
	}

	public void setSectionTitle(String title) {
		sectionTitle.setText(title);
	}
}
