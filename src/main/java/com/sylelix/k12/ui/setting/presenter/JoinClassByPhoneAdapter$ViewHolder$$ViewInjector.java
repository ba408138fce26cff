/*
 * Binds the three text views of a class row into the JoinClassByPhoneAdapter holder and clears
 * them on reset, failing at inject if any id is missing. The ids speak of a class name, an id
 * number and a total. JoinClassByPhoneAdapter puts class and course, school and teacher into them.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class JoinClassByPhoneAdapter$ViewHolder$$ViewInjector<T extends JoinClassByPhoneAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each found view is cast to TextView, the holder field's type; a view of another type fails
    // here with the field named.
    view = finder.findRequiredView(source, R.id.listview_item_class_room_tv_class_room_name, "field 'listviewItemClassRoomTvClassRoomName'");
    target.listviewItemClassRoomTvClassRoomName = finder.castView(view, R.id.listview_item_class_room_tv_class_room_name, "field 'listviewItemClassRoomTvClassRoomName'");
    view = finder.findRequiredView(source, R.id.listview_item_class_room_tv_id_no, "field 'listviewItemClassRoomTvIdNo'");
    target.listviewItemClassRoomTvIdNo = finder.castView(view, R.id.listview_item_class_room_tv_id_no, "field 'listviewItemClassRoomTvIdNo'");
    view = finder.findRequiredView(source, R.id.listview_item_class_room_tv_total, "field 'listviewItemClassRoomTvTotal'");
    target.listviewItemClassRoomTvTotal = finder.castView(view, R.id.listview_item_class_room_tv_total, "field 'listviewItemClassRoomTvTotal'");
  }

  @Override public void reset(T target) {
    target.listviewItemClassRoomTvClassRoomName = null;
    target.listviewItemClassRoomTvIdNo = null;
    target.listviewItemClassRoomTvTotal = null;
  }
}
