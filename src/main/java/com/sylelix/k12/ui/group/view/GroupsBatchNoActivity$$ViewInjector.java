/*
 * Fills GroupsBatchNoActivity's list and empty-view fields from the source after the base
 * activity's bindings, and nulls both in reset.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupsBatchNoActivity$$ViewInjector<T extends GroupsBatchNoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361838, "field 'batchNoGroupsLvList'");
    // The same id is used for lookup and cast. castView throws when the found view does not match
    // the field's type.
    target.batchNoGroupsLvList = finder.castView(view, 2131361838, "field 'batchNoGroupsLvList'");
    view = finder.findRequiredView(source, 2131361839, "field 'batchNoGroupsEmptyView'");
    target.batchNoGroupsEmptyView = finder.castView(view, 2131361839, "field 'batchNoGroupsEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.batchNoGroupsLvList = null;
    target.batchNoGroupsEmptyView = null;
  }
}
