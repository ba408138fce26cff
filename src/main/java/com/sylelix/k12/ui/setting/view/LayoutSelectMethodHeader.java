/*
 * Header layout that inflates join_class_method_header in each of its three constructors and
 * offers setTitle to fill its title and subtitle text views.
 */
package com.sylelix.k12.ui.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutSelectMethodHeader extends BaseLayout {

	@InjectView(R.id.joinClassMethodHeaderTvTitle)
	TextView joinClassMethodHeaderTvTitle;

	@InjectView(R.id.joinClassMethodHeaderTvSubTitle)
	TextView joinClassMethodHeaderTvSubTitle;

	public LayoutSelectMethodHeader(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LayoutSelectMethodHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LayoutSelectMethodHeader(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		inflate(R.layout.join_class_method_header);
	}
	
	/**
	 * Writes through the two injected fields, so it works only after the view injector has bound
	 * them.
	 */
	public void setTitle(String title, String subTitle)
	{
		joinClassMethodHeaderTvTitle.setText(title);
		joinClassMethodHeaderTvSubTitle.setText(subTitle);
	}

	@Override
	protected void injectGraph() {

	}

}
