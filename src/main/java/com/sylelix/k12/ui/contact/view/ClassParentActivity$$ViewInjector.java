/*
 * Binds ClassParentActivity's list view, side-bar dialog text view and side bar to views in the
 * given source, and nulls them on reset. In both directions the BaseActivity binder handles the
 * inherited fields first.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;

public class ClassParentActivity$$ViewInjector<T extends ClassParentActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails, using the quoted field name, if the id is absent from source, and
    // castView converts the view to the field's declared type; each of the three fields uses this
    // pair of calls.
    view = finder.findRequiredView(source, R.id.class_parent_lv_datalist, "field 'classParentLvDatalist'");
    target.classParentLvDatalist = finder.castView(view, R.id.class_parent_lv_datalist, "field 'classParentLvDatalist'");
    view = finder.findRequiredView(source, R.id.class_parent_tv_sidebar_dialog, "field 'classParentTvSidebarDialog'");
    target.classParentTvSidebarDialog = finder.castView(view, R.id.class_parent_tv_sidebar_dialog, "field 'classParentTvSidebarDialog'");
    view = finder.findRequiredView(source, R.id.class_parent_side_bar, "field 'classParentSideBar'");
    target.classParentSideBar = finder.castView(view, R.id.class_parent_side_bar, "field 'classParentSideBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // These fields are nulled after super.reset, so the activity stops holding these views.
    target.classParentLvDatalist = null;
    target.classParentTvSidebarDialog = null;
    target.classParentSideBar = null;
  }
}
