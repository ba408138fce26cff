/*
 * Shows an invite prompt with a button and a close icon, and forwards taps on them to one optional
 * listener as onInviteClick and onCloseClick. Taps before setListener is called are dropped.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutMessageInvite extends BaseLayout {

	/**
	 * The callbacks carry no view argument, so a listener shared by several instances cannot tell
	 * which one fired.
	 */
	public interface LayoutMessageInviteClickListener {
		void onInviteClick();

		void onCloseClick();
	}

	@InjectView(R.id.messageBtnInvite)
	Button messageBtnInvite;

	@InjectView(R.id.homeworkIvSuggestClose)
	ImageView homeworkIvSuggestClose;

	/**
	 * Holds at most one listener. setListener replaces the previous one, and null stops
	 * forwarding.
	 */
	private LayoutMessageInviteClickListener listener;

	public LayoutMessageInvite(Context context) {
		super(context);
		initView();
	}

	public LayoutMessageInvite(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public LayoutMessageInvite(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(R.layout.layout_message_invite);
	}

	@Override
	protected void injectGraph() {

	}

	@OnClick(R.id.homeworkIvSuggestClose)
	public void onMessageIvSuggestCloseClick() {

		if (null != listener) {
			listener.onCloseClick();
		}
	}

	@OnClick(R.id.messageBtnInvite)
	public void onMessageBtnInviteClick() {

		if (null != listener) {
			listener.onInviteClick();
		}
	}

	public void setListener(LayoutMessageInviteClickListener listener) {
		this.listener = listener;
	}
}
