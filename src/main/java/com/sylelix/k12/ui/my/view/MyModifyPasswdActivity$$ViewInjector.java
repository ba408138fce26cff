/*
 * Binds MyModifyPasswdActivity's login id label, its two password fields and its edit header with
 * ButterKnife. inject lets the BaseActivity binder go first, then looks up each view by id in
 * source and casts it to the field's type. reset clears the superclass bindings and then nulls all
 * four fields so the activity no longer holds the views.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

public class MyModifyPasswdActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyModifyPasswdActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail rather than return null; the quoted field text
    // identifies which binding failed.
    view = finder.findRequiredView(source, 2131362297, "field 'myModifyPasswdTvLoginId'");
    target.myModifyPasswdTvLoginId = finder.castView(view, 2131362297, "field 'myModifyPasswdTvLoginId'");
    view = finder.findRequiredView(source, 2131362298, "field 'myModifyPasswdEtPasswd'");
    target.myModifyPasswdEtPasswd = finder.castView(view, 2131362298, "field 'myModifyPasswdEtPasswd'");
    view = finder.findRequiredView(source, 2131362299, "field 'myModifyPasswdEtPasswdConfirm'");
    target.myModifyPasswdEtPasswdConfirm = finder.castView(view, 2131362299, "field 'myModifyPasswdEtPasswdConfirm'");
    view = finder.findRequiredView(source, 2131362296, "field 'personModifyPasswordNavEditHeader'");
    target.personModifyPasswordNavEditHeader = finder.castView(view, 2131362296, "field 'personModifyPasswordNavEditHeader'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.myModifyPasswdTvLoginId = null;
    target.myModifyPasswdEtPasswd = null;
    target.myModifyPasswdEtPasswdConfirm = null;
    target.personModifyPasswordNavEditHeader = null;
  }
}
