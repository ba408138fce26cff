/*
 * Binds HomeworkSummaryActivity's four layout views by id after the base activity's views, and
 * clears them again on reset.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class HomeworkSummaryActivity$$ViewInjector<T extends com.sylelix.k12.ui.message.view.HomeworkSummaryActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound before this class's views, and reset below also lets the base
    // class clear its views first.
    super.inject(finder, target, source);

    View view;
    // Every view here is required: a missing id throws, and castView fails if the view does not
    // match the field's declared type; for example, homework_summ_list must be a LoadMoreListView.
    view = finder.findRequiredView(source, R.id.homework_summ_message_nav, "field 'homeworkSummMessageNav'");
    target.homeworkSummMessageNav = finder.castView(view, R.id.homework_summ_message_nav, "field 'homeworkSummMessageNav'");
    view = finder.findRequiredView(source, R.id.homework_summ_list, "field 'homeworkSummList'");
    target.homeworkSummList = finder.castView(view, R.id.homework_summ_list, "field 'homeworkSummList'");
    view = finder.findRequiredView(source, R.id.homework_summ_lv_frame, "field 'homeworkSummLvFrame'");
    target.homeworkSummLvFrame = finder.castView(view, R.id.homework_summ_lv_frame, "field 'homeworkSummLvFrame'");
    view = finder.findRequiredView(source, R.id.homework_summ_empty_view, "field 'homeworkSummEmptyView'");
    target.homeworkSummEmptyView = finder.castView(view, R.id.homework_summ_empty_view, "field 'homeworkSummEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.homeworkSummMessageNav = null;
    target.homeworkSummList = null;
    target.homeworkSummLvFrame = null;
    target.homeworkSummEmptyView = null;
  }
}
