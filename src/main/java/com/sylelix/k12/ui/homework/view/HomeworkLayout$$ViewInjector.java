/*
 * Binds the three views of a HomeworkLayout's homework list to its fields by resource id, and
 * unbinds them. inject looks up each required view in the source, casts it to the field's type and
 * stores it on the target. reset nulls the same three fields so the target no longer holds the
 * views.
 */
package com.sylelix.k12.ui.homework.view;

import android.view.View;

import butterknife.ButterKnife;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class HomeworkLayout$$ViewInjector<T extends HomeworkLayout> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is passed so that a missing id or a wrong view type can be
        // reported by field name.
        view = (View) finder.findRequiredView(source, R.id.homework_lv_list, "field 'homeworkLvList'");
        target.homeworkLvList = (LoadMoreListView) finder.castView(view, R.id.homework_lv_list, "field 'homeworkLvList'");
        view = (View) finder.findRequiredView(source, R.id.homework_lv_list_frame, "field 'homeworkLvListFrame'");
        target.homeworkLvListFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.homework_lv_list_frame, "field 'homeworkLvListFrame'");
        view = (View) finder.findRequiredView(source, R.id.homework_lv_empty_view, "field 'homeworkLvEmptyView'");
        target.homeworkLvEmptyView = (EmptyView) finder.castView(view, R.id.homework_lv_empty_view, "field 'homeworkLvEmptyView'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject filled.
        target.homeworkLvList = null;
        target.homeworkLvListFrame = null;
        target.homeworkLvEmptyView = null;

    }
}
