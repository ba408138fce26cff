/*
 * Binds LoginActivity's layout to its fields and click handlers. After the parent injector runs,
 * each view is found by resource ID in source and cast into the target's field, and clickable
 * views get a DebouncingOnClickListener that forwards to the activity's handler. reset clears the
 * four stored fields and leaves the listeners in place.
 */
package com.sylelix.k12.ui.login.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class LoginActivity$$ViewInjector<T extends LoginActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// loginId and passwd are bound without listeners; their text is read only when the login
		// button is clicked.
		view = finder.findRequiredView(source, 2131362173, "field 'loginId'");
		target.loginId = finder.castView(view, 2131362173, "field 'loginId'");
		view = finder.findRequiredView(source, 2131362174, "field 'passwd'");
		target.passwd = finder.castView(view, 2131362174, "field 'passwd'");
		view = finder.findRequiredView(source, 2131362171, "field 'closeBtn' and method 'onCloseBtnClick'");
		target.closeBtn = finder.castView(view, 2131362171, "field 'closeBtn'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.onCloseBtnClick();
				}
			});
		view = finder.findRequiredView(source, 2131362172, "field 'loginIvUserPhoto'");
		target.loginIvUserPhoto = finder.castView(view, 2131362172, "field 'loginIvUserPhoto'");
		// The forget and login buttons have handlers but no fields, so reset does not touch them.
		view = finder.findRequiredView(source, 2131362176, "method 'onForgetBtnClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					target.onForgetBtnClick();
				}
			});
		view = finder.findRequiredView(source, 2131362175, "method 'onLogin'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View view) {
					// onLogin is the only handler that takes the clicked View, so the listener
					// passes its own view parameter through.
					target.onLogin(
						view);
				}
			});
	}

	@Override public void reset(T target) {
		super.reset(target);

		target.loginId = null;
		target.passwd = null;
		target.closeBtn = null;
		target.loginIvUserPhoto = null;
	}
}
