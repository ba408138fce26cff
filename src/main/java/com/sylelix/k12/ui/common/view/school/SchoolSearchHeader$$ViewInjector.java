/*
 * Binds the five views of SchoolSearchHeader by id for ButterKnife and wires the add label's click
 * to onSchoolTvAddClick, and reset nulls all five fields. Unlike the activity's binder, it
 * implements ButterKnife.Injector directly, so there is no base class binding to run first.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.SearchLayout;

public class SchoolSearchHeader$$ViewInjector<T extends SchoolSearchHeader>
        implements
            ButterKnife.Injector<T> {
    
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the header layout must contain all five ids, or binding
        // fails with the given field description.
        view = finder.findRequiredView(source, R.id.school_ll_search, "field 'schoolLlSearch'");
        target.schoolLlSearch = finder.castView(view, R.id.school_ll_search, "field 'schoolLlSearch'");
        view = finder.findRequiredView(source, R.id.school_tv_detail_mark,
                "field 'schoolTvDetailMark'");
        target.schoolTvDetailMark = finder.castView(view, R.id.school_tv_detail_mark,
                "field 'schoolTvDetailMark'");
        view = finder.findRequiredView(source, R.id.school_tv_no_result, "field 'schoolTvNoResult'");
        target.schoolTvNoResult = finder
                .castView(view, R.id.school_tv_no_result, "field 'schoolTvNoResult'");
        view = finder.findRequiredView(source, R.id.school_tv_add,
                "field 'schoolTvAdd' and method 'onSchoolTvAddClick'");
        target.schoolTvAdd = finder.castView(view, R.id.school_tv_add, "field 'schoolTvAdd'");
        // ButterKnife's debouncing listener is used instead of a plain one, so rapid repeat taps
        // on the add label are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSchoolTvAddClick();
            }
        });
        view = finder
                .findRequiredView(source, R.id.school_ll_no_result, "field 'schoolLlNoResult'");
        target.schoolLlNoResult = finder.castView(view, R.id.school_ll_no_result,
                "field 'schoolLlNoResult'");
    }
    
    /**
     * Only the fields are nulled; the click listener set in inject stays attached to its view.
     */
    @Override public void reset(T target) {
        target.schoolLlSearch = null;
        target.schoolTvDetailMark = null;
        target.schoolTvNoResult = null;
        target.schoolTvAdd = null;
        target.schoolLlNoResult = null;
    }
}
