/*
 * Inflates one tappable container and forwards each tap to one optional listener as onLayoutClick.
 * Taps before setListener is called are ignored.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutNetworkState extends BaseLayout {

	public interface LayoutNetworkStateClickListener {

		public void onLayoutClick();

	}

	@InjectView(R.id.networkLlState)
	LinearLayout networkLlState;

	private LayoutNetworkStateClickListener listener;

	public LayoutNetworkState(Context context) {
		super(context);
		initView();
	}

	public LayoutNetworkState(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public LayoutNetworkState(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(R.layout.layout_network_state);
	}

	@OnClick(R.id.networkLlState)
	public void onNetworkLlStateClick() {
		if (null != listener) {
			listener.onLayoutClick();
		}
	}

	@Override
	protected void injectGraph() {

	}

	/**
	 * Replaces any previous listener. Passing null stops taps from being forwarded.
	 */
	public void setListener(LayoutNetworkStateClickListener listener) {
		this.listener = listener;
	}
}
