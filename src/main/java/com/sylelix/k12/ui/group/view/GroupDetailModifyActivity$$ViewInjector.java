/*
 * Finds the remark text box and the edit header in the activity's layout, after the base
 * activity's views, and nulls both on reset. A missing id makes findRequiredView throw, and
 * castView fails if the view is of another type.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupDetailModifyActivity$$ViewInjector<T extends GroupDetailModifyActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.groupModifyEtName, "field 'groupModifyEtName'");
    target.groupModifyEtName = finder.castView(view, R.id.groupModifyEtName, "field 'groupModifyEtName'");
    view = finder.findRequiredView(source, R.id.groupNameModifyHeaderEdit, "field 'groupNameModifyHeaderEdit'");
    target.groupNameModifyHeaderEdit = finder.castView(view, R.id.groupNameModifyHeaderEdit, "field 'groupNameModifyHeaderEdit'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // reset mirrors inject field for field.
    target.groupModifyEtName = null;
    target.groupNameModifyHeaderEdit = null;
  }
}
