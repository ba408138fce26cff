/*
 * Binds AccountMethodActivity's layout to its fields and click handlers. inject looks up each view
 * by resource ID in source, casts it into the target's field, and attaches a
 * DebouncingOnClickListener that forwards the click to the matching activity method. The parent
 * injector runs first, so the base class's bindings exist before these; reset undoes only the
 * field assignments.
 */
package com.sylelix.k12.ui.login.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class AccountMethodActivity$$ViewInjector<T extends AccountMethodActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// findRequiredView fails with the quoted description if the ID is absent, so every view
		// bound here must exist in the inflated layout.
		view = finder.findRequiredView(source, 2131361833, "field 'ivUserIcon'");
		target.ivUserIcon = finder.castView(view, 2131361833, "field 'ivUserIcon'");
		view = finder.findRequiredView(source, 2131361834, "field 'tvUserInfo'");
		target.tvUserInfo = finder.castView(view, 2131361834, "field 'tvUserInfo'");
		// One lookup serves both the field and the click listener; the listener captures target,
		// which is why that parameter is final.
		view = finder.findRequiredView(source, 2131361835, "field 'btnNewAccountLogin' and method 'onBtnNewAccountLoginClick'");
		target.btnNewAccountLogin = finder.castView(view, 2131361835, "field 'btnNewAccountLogin'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.onBtnNewAccountLoginClick();
				}
			});
		view = finder.findRequiredView(source, 2131361836, "field 'btnBindAcount' and method 'onBtnBindAccontClick'");
		target.btnBindAcount = finder.castView(view, 2131361836, "field 'btnBindAcount'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.onBtnBindAccontClick();
				}
			});
		// The close button has a handler but no field, so reset has nothing to clear for it.
		view = finder.findRequiredView(source, 2131361832, "method 'onIvCloseBtnClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.onIvCloseBtnClick();
				}
			});
	}

	@Override public void reset(T target) {
		super.reset(target);

		// Listeners stay attached to the views; only the activity's references are dropped.
		target.ivUserIcon = null;
		target.tvUserInfo = null;
		target.btnNewAccountLogin = null;
		target.btnBindAcount = null;
	}
}
