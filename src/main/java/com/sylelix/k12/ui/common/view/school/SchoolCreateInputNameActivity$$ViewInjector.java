/*
 * Binds the views of SchoolCreateInputNameActivity for ButterKnife. inject looks up each required
 * view by id, casts it into the activity's field and wires the clear icon's click to
 * onSearchIvClearClick, and reset nulls those fields so the activity no longer holds the views.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class SchoolCreateInputNameActivity$$ViewInjector<T extends SchoolCreateInputNameActivity>
        extends BaseActivity$$ViewInjector<T> {
    
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's views are bound first so this binding builds on them, and reset
        // calls super the same way.
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with the given field description if the id is missing from the
        // layout, so the layout must keep all four ids.
        view = finder.findRequiredView(source, R.id.school_iv_clear,
                "field 'ivClear' and method 'onSearchIvClearClick'");
        target.ivClear = finder.castView(view, R.id.school_iv_clear, "field 'ivClear'");
        // ButterKnife's debouncing listener is used instead of a plain one, so rapid repeat taps
        // on the clear icon are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSearchIvClearClick();
            }
        });
        view = finder.findRequiredView(source, R.id.school_or_organ_et_name,
                "field 'schoolOrOrganEtName'");
        target.schoolOrOrganEtName = finder.castView(view, R.id.school_or_organ_et_name,
                "field 'schoolOrOrganEtName'");
        view = finder.findRequiredView(source, R.id.school_lv, "field 'schoolLv'");
        target.schoolLv = finder.castView(view, R.id.school_lv, "field 'schoolLv'");
        view = finder.findRequiredView(source, R.id.school_tv_mark, "field 'schoolTvMark'");
        target.schoolTvMark = finder.castView(view, R.id.school_tv_mark, "field 'schoolTvMark'");
    }
    
    @Override
    public void reset(T target) {
        super.reset(target);
        target.ivClear = null;
        target.schoolOrOrganEtName = null;
        target.schoolLv = null;
        target.schoolTvMark = null;
    }
}
