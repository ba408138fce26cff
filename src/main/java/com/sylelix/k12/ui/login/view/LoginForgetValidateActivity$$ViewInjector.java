/*
 * Looks up each view the activity needs in the given source by id, casts it into the matching
 * field of the target, and connects the two clickable views to the activity's handlers. Reset
 * later clears those fields.
 */
package com.sylelix.k12.ui.login.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class LoginForgetValidateActivity$$ViewInjector<T extends LoginForgetValidateActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Runs after the base class binding so inherited fields are set first. Every lookup is required,
   * so a layout lacking any of these ids fails here with the quoted description instead of leaving
   * a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362185, "field 'login_forget_et_loginId'");
    target.login_forget_et_loginId = finder.castView(view, 2131362185, "field 'login_forget_et_loginId'");
    view = finder.findRequiredView(source, 2131362187, "field 'login_forget_et_mobile'");
    target.login_forget_et_mobile = finder.castView(view, 2131362187, "field 'login_forget_et_mobile'");
    // This one view feeds both a field and a click handler, so a single lookup serves the cast and
    // the listener.
    view = finder.findRequiredView(source, 2131362189, "field 'login_forget_tv_getCodeBtn' and method 'onGetCodeBtnClick'");
    target.login_forget_tv_getCodeBtn = finder.castView(view, 2131362189, "field 'login_forget_tv_getCodeBtn'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGetCodeBtnClick();
        }
      });
    view = finder.findRequiredView(source, 2131362190, "field 'login_forget_et_validateCode'");
    target.login_forget_et_validateCode = finder.castView(view, 2131362190, "field 'login_forget_et_validateCode'");
    view = finder.findRequiredView(source, 2131362191, "field 'login_forget_tv_codeHint'");
    target.login_forget_tv_codeHint = finder.castView(view, 2131362191, "field 'login_forget_tv_codeHint'");
    view = finder.findRequiredView(source, 2131362183, "field 'loginForgetValidateNavHeader'");
    target.loginForgetValidateNavHeader = finder.castView(view, 2131362183, "field 'loginForgetValidateNavHeader'");
    // This view gets only a click listener and no field, and routes to the next-step handler.
    view = finder.findRequiredView(source, 2131362192, "method 'onForgetValidateBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onForgetValidateBtnClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.login_forget_et_loginId = null;
    target.login_forget_et_mobile = null;
    target.login_forget_tv_getCodeBtn = null;
    target.login_forget_et_validateCode = null;
    target.login_forget_tv_codeHint = null;
    target.loginForgetValidateNavHeader = null;
  }
}
