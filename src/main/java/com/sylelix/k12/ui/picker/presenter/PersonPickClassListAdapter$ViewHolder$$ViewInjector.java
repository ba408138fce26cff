/*
 * Binds the three TextViews of the class list row holder. inject finds each id as a required view
 * in the source row, casts it to the field's type and assigns it. reset sets all three fields back
 * to null.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class PersonPickClassListAdapter$ViewHolder$$ViewInjector<T extends PersonPickClassListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the row lacks the id, so the layout and the
    // holder must keep the same ids.
    view = finder.findRequiredView(source, R.id.listview_item_classRoom_tv_classRoomName, "field 'listviewItemClassRoomTvClassRoomName'");
    target.listviewItemClassRoomTvClassRoomName = finder.castView(view, R.id.listview_item_classRoom_tv_classRoomName, "field 'listviewItemClassRoomTvClassRoomName'");
    view = finder.findRequiredView(source, R.id.listview_item_classRoom_tv_idNo, "field 'listviewItemClassRoomTvIdNo'");
    target.listviewItemClassRoomTvIdNo = finder.castView(view, R.id.listview_item_classRoom_tv_idNo, "field 'listviewItemClassRoomTvIdNo'");
    view = finder.findRequiredView(source, R.id.listview_item_classRoom_tv_total, "field 'listviewItemClassRoomTvTotal'");
    target.listviewItemClassRoomTvTotal = finder.castView(view, R.id.listview_item_classRoom_tv_total, "field 'listviewItemClassRoomTvTotal'");
  }

  @Override public void reset(T target) {
    target.listviewItemClassRoomTvClassRoomName = null;
    target.listviewItemClassRoomTvIdNo = null;
    target.listviewItemClassRoomTvTotal = null;
  }
}
