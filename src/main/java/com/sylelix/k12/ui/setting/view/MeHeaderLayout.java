/*
 * Shows the current user's photo, name and login ID, and opens a large view of the photo when it
 * is tapped. setValues fills the views and remembers the person, which the click listener then
 * reads to choose between the 640-width photo URL and the default user drawable.
 */
package com.sylelix.k12.ui.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.BrowseBigImageActivity;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import timber.log.Timber;

public class MeHeaderLayout extends BaseLayout {

	@InjectView(R.id.homeMeHeaderIvUserPhoto)
	UserIconImageView homeMeHeaderIvUserPhoto;

	@InjectView(R.id.homeMeHeaderTvRealName)
	TextView homeMeHeaderTvRealName;

	@InjectView(R.id.homeMeHeaderTvLoginId)
	TextView homeMeHeaderTvLoginId;

	private TSPerson person;

	public MeHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MeHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MeHeaderLayout(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		inflate(R.layout.home_me_header);
		// The listener field is already set here, because field initializers run as soon as the
		// super constructor returns and before initView is called.
		homeMeHeaderIvUserPhoto.setOnClickListener(listener);
	}

	/**
	 * person must not be null, since it is dereferenced at once; a null account leaves the
	 * login-ID text as it was.
	 */
	public void setValues(TSPerson person, TSAccount account) {
		this.person = person;
		Timber.d("%s, person.getIconUrl()=%s", this, person.getIconUrl());
		Timber.d("%s, account=%s", this, account);
		homeMeHeaderIvUserPhoto.setIconUrl(person.getIconUrl());
		homeMeHeaderTvRealName.setText(person.getName());
		if (account != null) {
			homeMeHeaderTvLoginId.setText(String.format("糖堂号：%s",
					account.getLoginId()));
		}
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			String url = null;
			if (person != null) {
				// 查看640的大图
				url = person.getIconUrlW(640);
			}
			// Before setValues, or when the URL lacks "http", the default user image is shown
			// instead.
			if (url == null || !url.contains("http")) {
				BrowseBigImageActivity.show(R.drawable.default_user);
			} else {
				BrowseBigImageActivity.show(url);
			}
		}
	};

	@Override
	protected void injectGraph() {
		
	}

}
