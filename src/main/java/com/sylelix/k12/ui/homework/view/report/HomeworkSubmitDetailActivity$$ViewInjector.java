/*
 * Binds the detail list screen's four views into HomeworkSubmitDetailActivity's fields after the
 * BaseActivity bindings, and wires the return row's click to the activity's close method. reset
 * clears the same fields after the superclass reset.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class HomeworkSubmitDetailActivity$$ViewInjector<T extends com.sylelix.k12.ui.homework.view.report.HomeworkSubmitDetailActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  /**
   * Each lookup fails with an error naming the field if the layout lacks that id, so the layout
   * must contain all four.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362089, "field 'homeworkLlStatDetailReturn' and method 'onHomeworkLlStatDetailReturnClick'");
    target.homeworkLlStatDetailReturn = finder.castView(view, 2131362089, "field 'homeworkLlStatDetailReturn'");
    // Only the return row gets a listener. Its clicks are debounced, so a quick double tap closes
    // the screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkLlStatDetailReturnClick();
        }
      });
    // The list and its empty view are bound separately; the activity hides the empty view itself
    // once data arrives.
    view = finder.findRequiredView(source, 2131362092, "field 'homeworkLvStatDetailList'");
    target.homeworkLvStatDetailList = finder.castView(view, 2131362092, "field 'homeworkLvStatDetailList'");
    view = finder.findRequiredView(source, 2131362090, "field 'homeworkTvStatDetailTitle'");
    target.homeworkTvStatDetailTitle = finder.castView(view, 2131362090, "field 'homeworkTvStatDetailTitle'");
    view = finder.findRequiredView(source, 2131362093, "field 'statLvEmptyView'");
    target.statLvEmptyView = finder.castView(view, 2131362093, "field 'statLvEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared so the activity stops referencing the views after unbinding.
    target.homeworkLlStatDetailReturn = null;
    target.homeworkLvStatDetailList = null;
    target.homeworkTvStatDetailTitle = null;
    target.statLvEmptyView = null;
  }
}
