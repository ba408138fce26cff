/*
 * Binds the three text views of a ClassCourseListAdapter row holder, which hold the class room
 * name, the id number and the total. Each required view is looked up in the source and cast into
 * its field, and reset nulls the same fields.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.view.View;

import butterknife.ButterKnife;

public class ClassCourseListAdapter$ViewHolder$$ViewInjector<T extends com.sylelix.k12.ui.contact.presenter.ClassCourseListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362754, "field 'listviewItemClassRoomTvClassRoomName'");
    target.listviewItemClassRoomTvClassRoomName = finder.castView(view, 2131362754, "field 'listviewItemClassRoomTvClassRoomName'");
    view = finder.findRequiredView(source, 2131362755, "field 'listviewItemClassRoomTvIdNo'");
    target.listviewItemClassRoomTvIdNo = finder.castView(view, 2131362755, "field 'listviewItemClassRoomTvIdNo'");
    view = finder.findRequiredView(source, 2131362756, "field 'listviewItemClassRoomTvTotal'");
    target.listviewItemClassRoomTvTotal = finder.castView(view, 2131362756, "field 'listviewItemClassRoomTvTotal'");
  }

  /**
   * Clears exactly the fields that inject set, leaving the holder with no view references.
   */
  @Override public void reset(T target) {
    target.listviewItemClassRoomTvClassRoomName = null;
    target.listviewItemClassRoomTvIdNo = null;
    target.listviewItemClassRoomTvTotal = null;
  }
}
