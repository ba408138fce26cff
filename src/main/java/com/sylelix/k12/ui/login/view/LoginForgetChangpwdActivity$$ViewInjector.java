package com.sylelix.k12.ui.login.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class LoginForgetChangpwdActivity$$ViewInjector<T extends LoginForgetChangpwdActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// Binds the two password boxes of LoginForgetChangpwdActivity to its fields after the
		// parent injector runs, and routes the submit button through a DebouncingOnClickListener
		// to onChangepwdBtnClick. reset clears only the two password fields.
		view = finder.findRequiredView(source, 2131362179, "field 'login_forget_et_newpasswd'");
		target.login_forget_et_newpasswd = finder.castView(view, 2131362179, "field 'login_forget_et_newpasswd'");
		view = finder.findRequiredView(source, 2131362181, "field 'login_forget_et_newpasswdConfirm'");
		target.login_forget_et_newpasswdConfirm = finder.castView(view, 2131362181, "field 'login_forget_et_newpasswdConfirm'");
		// The submit button gets only a listener and no field, so reset has nothing to clear for
		// it.
		view = finder.findRequiredView(source, 2131362182, "method 'onChangepwdBtnClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.onChangepwdBtnClick();
				}
			});
	}

	@Override public void reset(T target) {
		super.reset(target);

		target.login_forget_et_newpasswd = null;
		target.login_forget_et_newpasswdConfirm = null;
	}
}
