/*
 * Binds GroupNameModifyActivity's name EditText and edit-mode navigation header after the base
 * bindings, failing if either view is missing. reset runs the base reset, then nulls both fields.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;

public class GroupNameModifyActivity$$ViewInjector<T extends GroupNameModifyActivity> extends BaseActivity$$ViewInjector<T>  {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361966, "field 'groupModifyEtName'");
    target.groupModifyEtName = finder.castView(view, 2131361966, "field 'groupModifyEtName'");
    view = finder.findRequiredView(source, 2131361965, "field 'groupNameModifyHeaderEdit'");
    target.groupNameModifyHeaderEdit = finder.castView(view, 2131361965, "field 'groupNameModifyHeaderEdit'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.groupModifyEtName = null;
    target.groupNameModifyHeaderEdit = null;
  }
}
