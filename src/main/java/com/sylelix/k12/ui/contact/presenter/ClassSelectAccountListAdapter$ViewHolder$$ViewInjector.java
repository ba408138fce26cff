/*
 * Binds the three TextViews of a ClassSelectAccountListAdapter.ViewHolder to views found under the
 * given source, and clears those fields again on reset.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class ClassSelectAccountListAdapter$ViewHolder$$ViewInjector<T extends ClassSelectAccountListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a required view by id and casts it to the field's type. The quoted
        // field name is only the label used if the lookup or cast fails, so a row layout lacking
        // any of these ids makes inject fail.
        view = (View) finder.findRequiredView(source, R.id.listview_item_classRoom_tv_classRoomName, "field 'listviewItemClassRoomTvClassRoomName'");
        target.listviewItemClassRoomTvClassRoomName = (TextView) finder.castView(view, R.id.listview_item_classRoom_tv_classRoomName, "field 'listviewItemClassRoomTvClassRoomName'");
        view = (View) finder.findRequiredView(source, R.id.listview_item_classRoom_tv_idNo, "field 'listviewItemClassRoomTvIdNo'");
        target.listviewItemClassRoomTvIdNo = (TextView) finder.castView(view, R.id.listview_item_classRoom_tv_idNo, "field 'listviewItemClassRoomTvIdNo'");
        view = (View) finder.findRequiredView(source, R.id.listview_item_classRoom_tv_total, "field 'listviewItemClassRoomTvTotal'");
        target.listviewItemClassRoomTvTotal = (TextView) finder.castView(view, R.id.listview_item_classRoom_tv_total, "field 'listviewItemClassRoomTvTotal'");
    }

    @Override
    public void reset(T target) {
        // Nulls every bound field so the holder no longer refers to the row's views.
        target.listviewItemClassRoomTvClassRoomName = null;
        target.listviewItemClassRoomTvIdNo = null;
        target.listviewItemClassRoomTvTotal = null;
    }
}
