/*
 * Binds the views of the homework stat detail screen onto the activity's fields and wires two
 * click handlers, after the BaseActivity binder has handled its own views. inject looks up each id
 * in the source, casts the view to the field's type and stores it. reset clears the same five
 * fields so the activity no longer holds the views. The two methods must stay in step: a field
 * added to inject needs a matching null in reset.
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

public class HomeworkNoSubmitDetailActivity$$ViewInjector<T extends HomeworkNoSubmitDetailActivity>
    extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first, so base-class views are set before this screen's.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method, so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.homework_ll_stat_detail_return, "field 'homeworkLlStatDetailReturn' and method 'onHomeworkLlStatDetailReturnClick'");
    target.homeworkLlStatDetailReturn = finder.castView(view, R.id.homework_ll_stat_detail_return, "field 'homeworkLlStatDetailReturn'");
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap on the return button finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onHomeworkLlStatDetailReturnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.homework_lv_stat_detail_list, "field 'homeworkLvStatDetailList'");
    target.homeworkLvStatDetailList = finder.castView(view, R.id.homework_lv_stat_detail_list, "field 'homeworkLvStatDetailList'");
    view = finder.findRequiredView(source, R.id.homework_tv_stat_detail_title, "field 'homeworkTvStatDetailTitle'");
    target.homeworkTvStatDetailTitle = finder.castView(view, R.id.homework_tv_stat_detail_title, "field 'homeworkTvStatDetailTitle'");
    view = finder.findRequiredView(source, R.id.stat_lv_empty_view, "field 'statLvEmptyView'");
    target.statLvEmptyView = finder.castView(view, R.id.stat_lv_empty_view, "field 'statLvEmptyView'");
    view = finder.findRequiredView(source, R.id.homework_tv_awoke, "field 'homeworkTvAwoke' and method 'onHomeworkTvAwokeClick'");
    target.homeworkTvAwoke = finder.castView(view, R.id.homework_tv_awoke, "field 'homeworkTvAwoke'");
    // Same debounced wiring for the remind button, which opens the confirm dialog on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onHomeworkTvAwokeClick();
      }
    });
  }

  @Override public void reset(T target) {
    // Parent reset runs first, then this class's fields are nulled. Click listeners stay attached
    // to the views themselves.
    super.reset(target);

    target.homeworkLlStatDetailReturn = null;
    target.homeworkLvStatDetailList = null;
    target.homeworkTvStatDetailTitle = null;
    target.statLvEmptyView = null;
    target.homeworkTvAwoke = null;
  }
}
