/*
 * Binds the four view fields of GroupMemberActivity from a view source, and clears them again on
 * reset. The parent injector binds the BaseActivity fields first. inject looks up each view as
 * required, so a missing view stops binding with an error that names the field, and casts it to
 * the field's type. reset sets the same four fields back to null.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class GroupMemberActivity$$ViewInjector<T extends com.sylelix.k12.ui.contact.view.GroupMemberActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first, so the base fields are set before these.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361908, "field 'contactGroupMemberTvSidebarDialog'");
    target.contactGroupMemberTvSidebarDialog = (TextView) finder.castView(view, 2131361908, "field 'contactGroupMemberTvSidebarDialog'");
    view = finder.findRequiredView(source, 2131361909, "field 'contactGroupMemberSideBar'");
    target.contactGroupMemberSideBar = (ListViewSideBarView) finder.castView(view, 2131361909, "field 'contactGroupMemberSideBar'");
    view = finder.findRequiredView(source, 2131361907, "field 'contactGroupLvList'");
    target.contactGroupLvList = (LoadMoreListView) finder.castView(view, 2131361907, "field 'contactGroupLvList'");
    view = finder.findRequiredView(source, 2131361906, "field 'contactGroupLvListFrame'");
    target.contactGroupLvListFrame = (PtrClassicFrameLayout) finder.castView(view, 2131361906, "field 'contactGroupLvListFrame'");
  }

  @Override public void reset(T target) {
    // This mirrors inject: the parent reset runs first, then the same four fields are set to null.
    super.reset(target);

    target.contactGroupMemberTvSidebarDialog = null;
    target.contactGroupMemberSideBar = null;
    target.contactGroupLvList = null;
    target.contactGroupLvListFrame = null;
  }
}
