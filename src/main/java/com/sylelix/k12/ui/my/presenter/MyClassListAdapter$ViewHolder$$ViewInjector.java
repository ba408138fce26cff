/*
 * Binds the class-list row holder's four view fields to views found by id in a row, and clears
 * them again in reset.
 */
package com.sylelix.k12.ui.my.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class MyClassListAdapter$ViewHolder$$ViewInjector<T extends MyClassListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Reached from the holder's constructor through ButterKnife.inject. Each lookup fails with the
     * quoted field description if the row layout lacks the id, and each cast fails if the view
     * there is not the field's type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_class_list_item, "field 'myClassListItem'");
        target.myClassListItem = (RelativeLayout) finder.castView(view, R.id.my_class_list_item, "field 'myClassListItem'");
        view = finder.findRequiredView(source, R.id.my_class_list_item_title, "field 'myClassListItemTitle'");
        target.myClassListItemTitle = (TextView) finder.castView(view, R.id.my_class_list_item_title, "field 'myClassListItemTitle'");
        view = finder.findRequiredView(source, R.id.my_class_list_item_classIdNo, "field 'myClassListItemClassIdNo'");
        target.myClassListItemClassIdNo = (TextView) finder.castView(view, R.id.my_class_list_item_classIdNo, "field 'myClassListItemClassIdNo'");
        view = finder.findRequiredView(source, R.id.my_class_list_item_student_total, "field 'myClassListItemStudentTotal'");
        target.myClassListItemStudentTotal = (TextView) finder.castView(view, R.id.my_class_list_item_student_total, "field 'myClassListItemStudentTotal'");
    }

    /**
     * Nulls the same four fields so a released holder drops its row views.
     */
    @Override public void reset(T target) {
        target.myClassListItem = null;
        target.myClassListItemTitle = null;
        target.myClassListItemClassIdNo = null;
        target.myClassListItemStudentTotal = null;
    }
}
