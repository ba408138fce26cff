/*
 * Binds the four views that GroupMemberActivity marks with @InjectView onto its fields, after the
 * base activity's own bindings, and clears them again on reset. inject finds each view by id in
 * the given source, casts it to the field's type and assigns it. reset first runs the base reset,
 * then nulls the same four fields so the activity stops holding the views.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class GroupMemberActivity$$ViewInjector<T extends GroupMemberActivity> extends BaseActivity$$ViewInjector<T>  {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the quoted field
    // name is used in that failure's message.
    view = finder.findRequiredView(source, 2131361963, "field 'contactGroupMemberTvSidebarDialog'");
    target.contactGroupMemberTvSidebarDialog = finder.castView(view, 2131361963, "field 'contactGroupMemberTvSidebarDialog'");
    view = finder.findRequiredView(source, 2131361964, "field 'contactGroupMemberSideBar'");
    target.contactGroupMemberSideBar = finder.castView(view, 2131361964, "field 'contactGroupMemberSideBar'");
    view = finder.findRequiredView(source, 2131361962, "field 'contactGroupLvList'");
    target.contactGroupLvList = finder.castView(view, 2131361962, "field 'contactGroupLvList'");
    view = finder.findRequiredView(source, 2131361961, "field 'contactGroupLvListFrame'");
    target.contactGroupLvListFrame = finder.castView(view, 2131361961, "field 'contactGroupLvListFrame'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactGroupMemberTvSidebarDialog = null;
    target.contactGroupMemberSideBar = null;
    target.contactGroupLvList = null;
    target.contactGroupLvListFrame = null;
  }
}
