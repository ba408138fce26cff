/*
 * Binds the top-detail screen's views into a HomeworkTopDetailActivity and wires its return
 * button, after the base activity's own bindings. inject looks up each required view by id, casts
 * it into the matching target field, and attaches a click listener to the return row; reset clears
 * those same fields.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class HomeworkTopDetailActivity$$ViewInjector<T extends HomeworkTopDetailActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds BaseActivity's views first, so a subclass target has every
        // inherited field filled before its own are set.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an error naming this field and method if the layout lacks
        // the id, so a layout change surfaces at bind time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.homework_ll_stat_detail_return, "field 'homeworkLlStatDetailReturn' and method 'onHomeworkLlStatDetailReturnClick'");
        target.homeworkLlStatDetailReturn = finder.castView(view, R.id.homework_ll_stat_detail_return, "field 'homeworkLlStatDetailReturn'");
        // ButterKnife's debouncing listener drops a second click that arrives while an earlier one
        // is still being handled, so a fast double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onHomeworkLlStatDetailReturnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.homework_lv_stat_detail_list, "field 'homeworkLvStatDetailList'");
        target.homeworkLvStatDetailList = finder.castView(view, R.id.homework_lv_stat_detail_list, "field 'homeworkLvStatDetailList'");
        view = finder.findRequiredView(source, R.id.homework_tv_stat_detail_title, "field 'homeworkTvStatDetailTitle'");
        target.homeworkTvStatDetailTitle = finder.castView(view, R.id.homework_tv_stat_detail_title, "field 'homeworkTvStatDetailTitle'");
        view = finder.findRequiredView(source, R.id.stat_lv_emptyView, "field 'statLvEmptyView'");
        target.statLvEmptyView = finder.castView(view, R.id.stat_lv_emptyView, "field 'statLvEmptyView'");
    }

    /**
     * Clears every field that inject set so the target no longer holds the views once unbound; the
     * superclass clears its own fields first.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.homeworkLlStatDetailReturn = null;
        target.homeworkLvStatDetailList = null;
        target.homeworkTvStatDetailTitle = null;
        target.statLvEmptyView = null;
    }
}
