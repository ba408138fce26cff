/*
 * A list row with an image and a title, built from R.layout.layout_person_list_op_item. It has no
 * setters of its own, so callers reach the package-visible injected fields opImageView and opTitle
 * directly.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutPersonListOpItem extends BaseLayout  {

	@InjectView(R.id.op_image_view)
	ImageView opImageView;

	@InjectView(R.id.op_title)
	TextView opTitle;

    public LayoutPersonListOpItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LayoutPersonListOpItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LayoutPersonListOpItem(Context context) {
		super(context);
		initView();
	}

	@Override
	protected void injectGraph() {

	}

	private void initView() {
		inflate(R.layout.layout_person_list_op_item);
	}
}
