/*
 * Binds the personal-info screen's views and click handlers onto a MyPersonalActivity, and later
 * unbinds them. inject first lets the base class bind its own views. It then finds each required
 * id in source and casts the view into the matching field. For clickable ids it attaches a
 * debouncing listener that calls the activity's handler method. reset runs the base reset, then
 * nulls every field that inject filled; views bound only for a click have no field to clear.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class MyPersonalActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyPersonalActivity>
		extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The base class is bound first, so views declared in BaseActivity are already set before
		// this subclass's fields and listeners are attached.
		super.inject(finder, target, source);

		View view;
		// The description string only appears in the error raised when the id is absent from the
		// inflated layout, so a renamed id fails here and names the field.
		view = finder.findRequiredView(source, R.id.person_iv_userPhoto,
				"field 'personIvUserPhoto'");
		// castView takes its target type from the assignment (UserIconImageView here), so a layout
		// element of another type fails at bind time with the same description.
		target.personIvUserPhoto = finder.castView(view,
				R.id.person_iv_userPhoto, "field 'personIvUserPhoto'");
		view = finder.findRequiredView(source, R.id.person_tv_realName,
				"field 'personTvRealName'");
		target.personTvRealName = finder.castView(view,
				R.id.person_tv_realName, "field 'personTvRealName'");
		view = finder.findRequiredView(source,
				R.id.person_tv_teacherGenderName,
				"field 'personTvTeacherGenderName'");
		target.personTvTeacherGenderName = finder.castView(view,
				R.id.person_tv_teacherGenderName,
				"field 'personTvTeacherGenderName'");
		view = finder.findRequiredView(source, R.id.person_tv_phoneNum,
				"field 'personTvPhoneNum'");
		target.personTvPhoneNum = finder.castView(view,
				R.id.person_tv_phoneNum, "field 'personTvPhoneNum'");
		view = finder.findRequiredView(source, R.id.person_ll_qrcode_title,
				"field 'personLlQrcodeTitle'");
		target.personLlQrcodeTitle = finder.castView(view,
				R.id.person_ll_qrcode_title, "field 'personLlQrcodeTitle'");
		// One lookup serves both the field and the click listener, which is why the description
		// names both the field and the method.
		view = finder.findRequiredView(source,
				R.id.person_ll_modify_passwd_btn,
				"field 'personLlModifyPasswdBtn' and method 'onModifyPasswdBtnClick'");
		target.personLlModifyPasswdBtn = finder
				.castView(view, R.id.person_ll_modify_passwd_btn,
						"field 'personLlModifyPasswdBtn'");
		// The listener captures the final target and ignores the clicked View, forwarding straight
		// to the handler; the debouncing base drops rapid repeat clicks so a double tap opens one
		// screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onModifyPasswdBtnClick();
			}
		});
		view = finder.findRequiredView(source, R.id.person_ll_qrcode_btn,
				"field 'personLlQrcodeBtn' and method 'onQrCodeBtnClick'");
		target.personLlQrcodeBtn = finder.castView(view,
				R.id.person_ll_qrcode_btn, "field 'personLlQrcodeBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onQrCodeBtnClick();
			}
		});
		view = finder.findRequiredView(source, R.id.person_iv_lock,
				"field 'personIvLock'");
		target.personIvLock = finder.castView(view, R.id.person_iv_lock,
				"field 'personIvLock'");
		// This id is bound only for its click, so no field is set and reset has nothing to clear
		// for it.
		view = finder.findRequiredView(source,
				R.id.person_iv_change_userPhoto,
				"method 'onModifyUserPhotoBtnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onModifyUserPhotoBtnClick();
			}
		});
		view = finder
				.findRequiredView(source, R.id.person_rl_modifyName_btn,
						"method 'onModifyNameBtnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onModifyNameBtnClick();
			}
		});
		view = finder.findRequiredView(source,
				R.id.person_rl_modify_mobile_btn,
				"method 'onModifyMobileBtnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onModifyMobileBtnClick();
			}
		});
		view = finder.findRequiredView(source, R.id.person_rl_nickName_btn,
				"method 'onModifyNickNameBtnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onModifyNickNameBtnClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		// Fields are nulled after the base reset, leaving the activity with no view references;
		// listeners stay attached to the views themselves.
		target.personIvUserPhoto = null;
		target.personTvRealName = null;
		target.personTvTeacherGenderName = null;
		target.personTvPhoneNum = null;
		target.personLlQrcodeTitle = null;
		target.personLlModifyPasswdBtn = null;
		target.personLlQrcodeBtn = null;
		target.personIvLock = null;
	}
}
