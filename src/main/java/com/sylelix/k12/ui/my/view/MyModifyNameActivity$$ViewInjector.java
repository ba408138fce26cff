/*
 * Binds MyModifyNameActivity's family name, first name and edit header views with ButterKnife.
 * inject lets the BaseActivity binder run first, then finds each view by id in source and casts it
 * to the field's type; reset clears the superclass bindings and then nulls the three fields.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

public class MyModifyNameActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyModifyNameActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null when an id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, 2131362294, "field 'myModifyTvFamilyName'");
    target.myModifyTvFamilyName = finder.castView(view, 2131362294, "field 'myModifyTvFamilyName'");
    view = finder.findRequiredView(source, 2131362295, "field 'myModifyEtFirstName'");
    target.myModifyEtFirstName = finder.castView(view, 2131362295, "field 'myModifyEtFirstName'");
    view = finder.findRequiredView(source, 2131362293, "field 'personModifyNameNavEditHeader'");
    target.personModifyNameNavEditHeader = finder.castView(view, 2131362293, "field 'personModifyNameNavEditHeader'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.myModifyTvFamilyName = null;
    target.myModifyEtFirstName = null;
    target.personModifyNameNavEditHeader = null;
  }
}
