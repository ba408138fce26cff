/*
 * Binds three views from the class-student layout onto a ClassStudentActivity and clears them
 * again. inject runs the base activity's bindings first, then looks up each view by id and casts
 * it into the matching field. reset undoes the base bindings and sets the three fields to null.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ClassStudentActivity$$ViewInjector<T extends com.sylelix.k12.ui.contact.view.ClassStudentActivity> extends BaseActivity$$ViewInjector<T>  {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws with this field description when no view has the id, so the layout
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.contact_mystudent_lv_datalist, "field 'contactMystudentLvDatalist'");
    target.contactMystudentLvDatalist = finder.castView(view, R.id.contact_mystudent_lv_datalist, "field 'contactMystudentLvDatalist'");
    view = finder.findRequiredView(source, R.id.contact_mystudent_tv_sidebar_dialog, "field 'contactMystudentTvSidebarDialog'");
    target.contactMystudentTvSidebarDialog = finder.castView(view, R.id.contact_mystudent_tv_sidebar_dialog, "field 'contactMystudentTvSidebarDialog'");
    view = finder.findRequiredView(source, R.id.contact_mystudent_side_bar, "field 'contactMystudentSideBar'");
    target.contactMystudentSideBar = finder.castView(view, R.id.contact_mystudent_side_bar, "field 'contactMystudentSideBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactMystudentLvDatalist = null;
    target.contactMystudentTvSidebarDialog = null;
    target.contactMystudentSideBar = null;
  }
}
