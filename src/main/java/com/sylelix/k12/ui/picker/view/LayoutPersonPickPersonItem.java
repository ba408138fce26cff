/*
 * A list row that shows one person's icon, name and checkbox and adds or removes that person from
 * the picker presenter's temporary selection. setValues must run first: it stores the person,
 * fills the views, and sets the checkbox's enabled and checked state from the presenter's selected
 * and temp-selected id lists. A row click and a checkbox click both end in
 * onLayoutPersonPickItemCbCheckedClick, which passes the new checked state to the presenter as a
 * temp add or delete. It also does this for the class member, if one was set. The current user and
 * already-selected persons cannot be toggled.
 */
package com.sylelix.k12.ui.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

public class LayoutPersonPickPersonItem extends BaseLayout {
	
	@InjectView(R.id.personpick_rl_main)
	RelativeLayout personpickRlMain;
	@InjectView(R.id.layout_person_pick_item_iv_image)
	UserIconImageView layoutPersonPickItemIvImage;
	@InjectView(R.id.layout_person_pick_item_cb_checked)
	CheckBox layoutPersonPickItemCbChecked;
	@InjectView(R.id.layout_person_pick_item_tv_title)
	TextView layoutPersonPickItemTvTitle;
	@InjectView(R.id.layout_person_pick_item_v_bottom_border)
	View layoutPersonPickItemVBottomBorder;
	@Inject
	PersonPickerPresenter personPickerPresenter;
	@Inject
	AppSession appSession;
	
	/**
	 * Stays null until setValues runs; both click handlers return early while it is null.
	 */
	private TSPerson person = null;
	/**
	 * Optional. When set, each toggle also adds or removes this member's id in the presenter's
	 * temp class-member selection.
	 */
	private TSClassMember classMember = null;

	public LayoutPersonPickPersonItem(Context context) {
		super(context);
		
		this.initView();
	}
	
	public LayoutPersonPickPersonItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.initView();
	}

	public LayoutPersonPickPersonItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        this.initView();
    }
	
	private void initView() {
		// Every constructor path inflates the same row layout.
		this.inflate(R.layout.layout_person_pick_item);
	}
	
	@OnClick(R.id.personpick_rl_main)
	public void onPersonpickRlMainClick() {
		if (person == null) {
			return;
		}
		
		// 如果列表项为本身或已选中,则不进行改变选中状态
		if (appSession.get().getUserId() == person.getId() || personPickerPresenter.didPersonItemSelected(person.getId())) {
			return;
		}
		
		if (layoutPersonPickItemCbChecked.isChecked()) {
			layoutPersonPickItemCbChecked.setChecked(false);
		} else {
			layoutPersonPickItemCbChecked.setChecked(true);
		}
		
		onLayoutPersonPickItemCbCheckedClick();
	}

	@OnClick(R.id.layout_person_pick_item_cb_checked)
	public void onLayoutPersonPickItemCbCheckedClick() {
		if (person == null) {
			return;
		}
		
		// 不能操作自己本身，不能操作已选中的person
		if (appSession.get().getUserId() == person.getId() || personPickerPresenter.didPersonItemSelected(person.getId())) {
			return;
		}
		
		if (layoutPersonPickItemCbChecked.isChecked()) {
			personPickerPresenter.onTempSelectedPersonItem(layoutPersonPickItemCbChecked, person.getId());
			// Class-member ids are tracked apart from person ids and only change when
			// setClassMember supplied a member.
			if (classMember != null) {
				personPickerPresenter.onTempSelectedClassMemberItem(layoutPersonPickItemCbChecked, classMember.getId());
			}
		} else {
			personPickerPresenter.onDelTempSelectedPersonItem(layoutPersonPickItemCbChecked, person.getId());
			if (classMember != null) {
				personPickerPresenter.onDelTempSelectedClassMemberItem(layoutPersonPickItemCbChecked, classMember.getId());
			}
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}
	
	/**
	 * Example title: name "Li" with hint "Parent" gives "Li (Parent)", while a null or empty hint
	 * shows just "Li". The enabled and checked states are set explicitly in both branches, so
	 * calling this again for another person fully replaces the previous state.
	 */
	public void setValues(TSPerson person, String typeHint) {
		this.person = person;
		layoutPersonPickItemIvImage.setIconUrl(person.getIconUrl());
		
		if(typeHint == null || typeHint.isEmpty()) {
			layoutPersonPickItemTvTitle.setText(person.getName());
		} else {
			layoutPersonPickItemTvTitle.setText(person.getName() + " " + "("+typeHint+")");
		}
		
		// The checkbox carries the person as its tag, and the checkbox itself is what the
		// presenter calls in the click handler receive.
		layoutPersonPickItemCbChecked.setTag(person);
		if (appSession.get().getUserId() == person.getId() || personPickerPresenter.didPersonItemSelected(person.getId())) {
			layoutPersonPickItemCbChecked.setEnabled(false);
		} else {
			layoutPersonPickItemCbChecked.setEnabled(true);
		}
		
		// A person counts as checked if either the confirmed or the temporary list holds its id.
		// The current user who is in neither list shows as disabled and unchecked.
		if (personPickerPresenter.getSelectedPsnIds().contains(person.getId()) || personPickerPresenter.getTempSelectedPsnIds().contains(person.getId())) {
			layoutPersonPickItemCbChecked.setChecked(true);
		} else {
			layoutPersonPickItemCbChecked.setChecked(false);
		}
	}
	
	/**
	 * setValues does not clear this, so the member stays attached until this is called again;
	 * passing null detaches it.
	 */
	public void setClassMember(TSClassMember classMember) {
		this.classMember = classMember;
	}
	
	/**
	 * Nothing in this class hides the border again once it is shown.
	 */
	public void showBottomBorder() {
		layoutPersonPickItemVBottomBorder.setVisibility(VISIBLE);
	}
	
	/**
	 * Replaces the title written by setValues but leaves the checkbox state unchanged.
	 */
	public void setTitle(String title) {
		layoutPersonPickItemTvTitle.setText(title);
	}
}
