/*
 * Binds RegisterMobileActivity's views through ButterKnife. After the BaseActivity bindings, it
 * looks up each required view by id and casts it into the activity's field. It also attaches
 * debouncing click listeners to the get-code button and the next button. reset clears the six view
 * fields again.
 */
package com.sylelix.k12.ui.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;

public class RegisterMobileActivity$$ViewInjector<T extends com.sylelix.k12.ui.register.view.RegisterMobileActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362442, "field 'register_et_mobile'");
    target.register_et_mobile = finder.castView(view, 2131362442, "field 'register_et_mobile'");
    // This view is both a field and a click target; the activity turns setClickable on and off on
    // this same view to allow or block code requests.
    view = finder.findRequiredView(source, 2131362444, "field 'register_tv_getCodeBtn' and method 'onGetCodeBtnClick'");
    target.register_tv_getCodeBtn = finder.castView(view, 2131362444, "field 'register_tv_getCodeBtn'");
    // onGetCodeBtnClick is reached only while the view is clickable, which RegisterMobileActivity
    // switches as the mobile becomes valid or invalid and around the countdown.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGetCodeBtnClick();
        }
      });
    view = finder.findRequiredView(source, 2131362443, "field 'register_et_verifyCode'");
    target.register_et_verifyCode = finder.castView(view, 2131362443, "field 'register_et_verifyCode'");
    view = finder.findRequiredView(source, 2131362447, "field 'register_tv_policy'");
    target.register_tv_policy = finder.castView(view, 2131362447, "field 'register_tv_policy'");
    view = finder.findRequiredView(source, 2131362445, "field 'register_tv_codeHint'");
    target.register_tv_codeHint = finder.castView(view, 2131362445, "field 'register_tv_codeHint'");
    // The header must really be a LayoutNavEditHeader; a view of another type at this id makes
    // castView fail here rather than later.
    view = finder.findRequiredView(source, 2131362441, "field 'registerMobileNavEditHeader'");
    target.registerMobileNavEditHeader = finder.castView(view, 2131362441, "field 'registerMobileNavEditHeader'");
    // Next is bound only for its click, so there is no field for reset to clear.
    view = finder.findRequiredView(source, 2131362446, "method 'onNextClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNextClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the fields are nulled; the listeners stay on the views.
    target.register_et_mobile = null;
    target.register_tv_getCodeBtn = null;
    target.register_et_verifyCode = null;
    target.register_tv_policy = null;
    target.register_tv_codeHint = null;
    target.registerMobileNavEditHeader = null;
  }
}
