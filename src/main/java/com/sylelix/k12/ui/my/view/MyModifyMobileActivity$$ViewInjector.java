/*
 * Binds the mobile-change screen's two inputs, the get-code button, the countdown hint and the
 * edit header to MyModifyMobileActivity's fields. Only the get-code button gets a click listener;
 * the header's clicks reach the activity through its own listener interface. reset clears the same
 * five fields.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

public class MyModifyMobileActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyModifyMobileActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings are applied first, so shared BaseActivity fields are ready before these
    // lookups.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, 2131362289, "field 'myModifyMobileEtMobile'");
    target.myModifyMobileEtMobile = (android.widget.EditText) finder.castView(view, 2131362289, "field 'myModifyMobileEtMobile'");
    view = (View) finder.findRequiredView(source, 2131362290, "field 'myModifyMobileEtVerifyCode'");
    target.myModifyMobileEtVerifyCode = (android.widget.EditText) finder.castView(view, 2131362290, "field 'myModifyMobileEtVerifyCode'");
    view = (View) finder.findRequiredView(source, 2131362291, "field 'myModifyTvGetCodeBtn' and method 'onGetCodeBtnClick'");
    target.myModifyTvGetCodeBtn = (android.widget.TextView) finder.castView(view, 2131362291, "field 'myModifyTvGetCodeBtn'");
    // The debouncing listener collapses quick repeated taps, so one burst of taps sends at most
    // one verification-code request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onGetCodeBtnClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362292, "field 'myModifyMobileTvCodeHint'");
    target.myModifyMobileTvCodeHint = (android.widget.TextView) finder.castView(view, 2131362292, "field 'myModifyMobileTvCodeHint'");
    view = (View) finder.findRequiredView(source, 2131362288, "field 'personModifyMobileNavEditHeader'");
    target.personModifyMobileNavEditHeader = (com.sylelix.k12.ui.common.view.LayoutNavEditHeader) finder.castView(view, 2131362288, "field 'personModifyMobileNavEditHeader'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Cleared after the base reset so the activity holds no view references once unbound.
    target.myModifyMobileEtMobile = null;
    target.myModifyMobileEtVerifyCode = null;
    target.myModifyTvGetCodeBtn = null;
    target.myModifyMobileTvCodeHint = null;
    target.personModifyMobileNavEditHeader = null;
  }
}
