/*
 * ButterKnife view binder for MyFamilyActivity. inject lets the BaseActivity binder bind inherited
 * views first, then looks up three views in source and casts each into its activity field: the
 * load-more list, its pull-to-refresh frame and the empty-state view. reset calls the parent reset
 * and nulls the same three fields.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class MyFamilyActivity$$ViewInjector<T extends com.sylelix.k12.ui.my.view.MyFamilyActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView raises an error naming the field rather than returning null when the view
    // is absent, and castView reports a wrong view type the same way.
    view = (View) finder.findRequiredView(source, 2131362271, "field 'meMyfamilyLvList'");
    target.meMyfamilyLvList = (LoadMoreListView) finder.castView(view, 2131362271, "field 'meMyfamilyLvList'");
    view = (View) finder.findRequiredView(source, 2131362270, "field 'meMyfamilyLvListFrame'");
    target.meMyfamilyLvListFrame = (PtrClassicFrameLayout) finder.castView(view, 2131362270, "field 'meMyfamilyLvListFrame'");
    view = (View) finder.findRequiredView(source, 2131362272, "field 'myFamilyEmptyView'");
    target.myFamilyEmptyView = (EmptyView) finder.castView(view, 2131362272, "field 'myFamilyEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.meMyfamilyLvList = null;
    target.meMyfamilyLvListFrame = null;
    target.myFamilyEmptyView = null;
  }
}
