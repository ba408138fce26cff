/*
 * Binds the four views of a class room row into a SelectorClassRoomListAdapter.ViewHolder. inject
 * resolves each id in the inflated row in turn, casts the view to the field's type (three
 * TextViews and a RelativeLayout) and assigns it. reset sets all four fields back to null.
 * findRequiredView fails with the quoted field name if the row lacks one of the ids, so they must
 * all exist in layout_selector_class_room_item, which the adapter inflates.
 */
package com.sylelix.k12.ui.common.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class SelectorClassRoomListAdapter$ViewHolder$$ViewInjector<T extends SelectorClassRoomListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selector_class_room_list_tv_class_room_name, "field 'selectorClassRoomListTvClassRoomName'");
    target.selectorClassRoomListTvClassRoomName = finder.castView(view, R.id.selector_class_room_list_tv_class_room_name, "field 'selectorClassRoomListTvClassRoomName'");
    view = finder.findRequiredView(source, R.id.selector_class_room_list_tv_id_no, "field 'selectorClassRoomListTvIdNo'");
    target.selectorClassRoomListTvIdNo = finder.castView(view, R.id.selector_class_room_list_tv_id_no, "field 'selectorClassRoomListTvIdNo'");
    view = finder.findRequiredView(source, R.id.selector_class_room_list_tv_total, "field 'selectorClassRoomListTvTotal'");
    target.selectorClassRoomListTvTotal = finder.castView(view, R.id.selector_class_room_list_tv_total, "field 'selectorClassRoomListTvTotal'");
    view = finder.findRequiredView(source, R.id.selector_class_room_list_ll_item, "field 'selectorClassRoomListLlItem'");
    target.selectorClassRoomListLlItem = finder.castView(view, R.id.selector_class_room_list_ll_item, "field 'selectorClassRoomListLlItem'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.selectorClassRoomListTvClassRoomName = null;
    target.selectorClassRoomListTvIdNo = null;
    target.selectorClassRoomListTvTotal = null;
    target.selectorClassRoomListLlItem = null;
  }
}
