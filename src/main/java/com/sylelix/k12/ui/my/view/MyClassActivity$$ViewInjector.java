/*
 * Binds the class list screen's list view and empty view onto a MyClassActivity after the base
 * bindings are in place, and clears both fields again on reset.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;

public class MyClassActivity$$ViewInjector<T extends MyClassActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first so the shared views exist before this screen's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws, quoting the field description, when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.myclass_lv, "field 'myClassListView'");
    target.myClassListView = finder.castView(view, R.id.myclass_lv, "field 'myClassListView'");
    view = finder.findRequiredView(source, R.id.myclass_lv_emptyview, "field 'myClassLvEmptyView'");
    target.myClassLvEmptyView = finder.castView(view, R.id.myclass_lv_emptyview, "field 'myClassLvEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.myClassListView = null;
    target.myClassLvEmptyView = null;
  }
}
