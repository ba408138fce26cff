/*
 * Compound view showing one person's nickname, photo and name. Both constructors inflate the
 * family-item layout, and setValues then copies the fields of a TSPerson into the three child
 * views.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import timber.log.Timber;

public class PersonInfoFamilyItemView extends BaseLayout {
	@InjectView(R.id.person_info_family_item_tv_nickName)
	TextView personInfoFamilyItemTvNickName;
	@InjectView(R.id.person_info_family_item_iv_userPhoto)
	UserIconImageView personInfoFamilyItemIvUserPhoto;
	@InjectView(R.id.person_info_family_item_tv_name)
	TextView personInfoFamilyItemTvName;

	public PersonInfoFamilyItemView(Context context) {
		super(context);
		initView();
	}

	public PersonInfoFamilyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * The view uses no injected services, so this BaseLayout hook does nothing here.
	 */
	@Override
	protected void injectGraph() {

	}

	/**
	 * Both constructors call this, so the child views exist however the view is created.
	 */
	private void initView() {
		inflate(R.layout.layout_person_info_family_item);
	}

	public void setValues(TSPerson person) {
		TSCatalog nickName = person.getNickTitle();
		
		// A missing nickname is only logged. The nickname text keeps whatever it showed before,
		// which matters when the view is reused for another person.
		if(nickName != null){
			personInfoFamilyItemTvNickName.setText(nickName.getTitle());
		}
		else{
			Timber.e("person:%s 's nickName is null",person.getName());
		}
		personInfoFamilyItemIvUserPhoto.setIconUrl(person.getIconUrl());
		personInfoFamilyItemTvName.setText(person.getName());
	}
}
