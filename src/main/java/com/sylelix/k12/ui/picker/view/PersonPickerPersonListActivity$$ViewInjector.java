/*
 * Binds the person picker screen's views and click handlers. inject first lets the base injector
 * bind the inherited fields. It then looks up each required view in source through the finder,
 * casts it to the field's type and stores it on the target. It also wires the return area and the
 * finish text to the target's click methods. reset lets the base class clear its fields, then
 * nulls the same seven fields so the target drops its view references.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;

public class PersonPickerPersonListActivity$$ViewInjector<T extends com.sylelix.k12.ui.picker.view.PersonPickerPersonListActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The base injector binds the fields declared by the base activity before this method
        // binds the seven of its own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout.
        // The quoted string only names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.personpick_tv_person_return, "field 'personpickTvPersonReturn'");
        target.personpickTvPersonReturn = (TextView) finder.castView(view, R.id.personpick_tv_person_return, "field 'personpickTvPersonReturn'");
        view = finder.findRequiredView(source, R.id.personpick_ll_person_return, "field 'personpickLlPersonReturn' and method 'onPersonpickLlPersonReturnClick'");
        target.personpickLlPersonReturn = (LinearLayout) finder.castView(view, R.id.personpick_ll_person_return, "field 'personpickLlPersonReturn'");
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next posted frame, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onPersonpickLlPersonReturnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.personpick_tv_person_title, "field 'personpickTvPersonTitle'");
        target.personpickTvPersonTitle = (TextView) finder.castView(view, R.id.personpick_tv_person_title, "field 'personpickTvPersonTitle'");
        view = finder.findRequiredView(source, R.id.personpick_tv_person_finish, "field 'personpickTvPersonFinish' and method 'onPersonPickTvFinishClick'");
        target.personpickTvPersonFinish = (TextView) finder.castView(view, R.id.personpick_tv_person_finish, "field 'personpickTvPersonFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onPersonPickTvFinishClick();
            }
        });
        view = finder.findRequiredView(source, R.id.personpick_my_lv_datalist, "field 'personpickMyLvDatalist'");
        target.personpickMyLvDatalist = (LoadMoreListView) finder.castView(view, R.id.personpick_my_lv_datalist, "field 'personpickMyLvDatalist'");
        view = finder.findRequiredView(source, R.id.personpick_my_side_bar, "field 'personpickMySideBar'");
        target.personpickMySideBar = (ListViewSideBarView) finder.castView(view, R.id.personpick_my_side_bar, "field 'personpickMySideBar'");
        view = finder.findRequiredView(source, R.id.personpick_ll_search, "field 'personpickLlSearch'");
        target.personpickLlSearch = (SearchLayout) finder.castView(view, R.id.personpick_ll_search, "field 'personpickLlSearch'");
    }

    @Override public void reset(T target) {
        // The cleared fields must mirror the ones set in inject; a field bound there but left out
        // here keeps its view after reset.
        super.reset(target);

        target.personpickTvPersonReturn = null;
        target.personpickLlPersonReturn = null;
        target.personpickTvPersonTitle = null;
        target.personpickTvPersonFinish = null;
        target.personpickMyLvDatalist = null;
        target.personpickMySideBar = null;
        target.personpickLlSearch = null;
    }
}
