/*
 * Binds the homework statistics screen's views into HomeworkStatActivity's fields and wires its
 * clicks. inject first lets the BaseActivity injector bind its own views. It then looks up each
 * view by numeric resource id in source, casts it to the field's declared type and stores it on
 * target. Six of the views also get a click listener that calls the matching activity method.
 * reset undoes the binding by clearing the same fifteen fields after the superclass reset.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class HomeworkStatActivity$$ViewInjector<T extends com.sylelix.k12.ui.homework.view.report.HomeworkStatActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  /**
   * Must run after the layout is set, because findRequiredView searches source for views the
   * layout has to contain. target is final so the anonymous listeners below can call back into it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings go first, so the BaseActivity fields are set before this screen's
    // fields.
    super.inject(finder, target, source);

    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails with an error rather than returning null when the id is absent. The
    // quoted text names the field and method, so that error says which binding broke.
    view = finder.findRequiredView(source, 2131362067, "field 'homeworkLlStatReturn' and method 'onHomeworkLlstatReturnClick'");
    // castView gives the found view the field's type, so a layout view of another type fails here
    // rather than later at use.
    target.homeworkLlStatReturn = finder.castView(view, 2131362067, "field 'homeworkLlStatReturn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // let through on the main thread, so a quick double tap on return calls finish only once.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkLlstatReturnClick();
        }
      });
    // Refresh icon; its click asks for the ranking data again rather than redrawing the views.
    view = finder.findRequiredView(source, 2131362069, "field 'homeworkIvStatRefresh' and method 'onHomeworkIvstatRefreshClick'");
    target.homeworkIvStatRefresh = finder.castView(view, 2131362069, "field 'homeworkIvStatRefresh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkIvstatRefreshClick();
        }
      });
    // These plain views have no listener; only the activity's refreshUI writes to them.
    view = finder.findRequiredView(source, 2131362070, "field 'homeworkTvStatName'");
    target.homeworkTvStatName = finder.castView(view, 2131362070, "field 'homeworkTvStatName'");
    view = finder.findRequiredView(source, 2131362071, "field 'homeworkTvStatDate'");
    target.homeworkTvStatDate = finder.castView(view, 2131362071, "field 'homeworkTvStatDate'");
    view = finder.findRequiredView(source, 2131362072, "field 'homeworkIvStatImage'");
    target.homeworkIvStatImage = finder.castView(view, 2131362072, "field 'homeworkIvStatImage'");
    view = finder.findRequiredView(source, 2131362075, "field 'homeworkTvStatSubmitSum'");
    target.homeworkTvStatSubmitSum = finder.castView(view, 2131362075, "field 'homeworkTvStatSubmitSum'");
    // Each statistic row is a count text, a progress bar and a clickable row container. The
    // container at the next lookup carries the click for the submitted row.
    view = finder.findRequiredView(source, 2131362077, "field 'homeworkPbStatSubmit'");
    target.homeworkPbStatSubmit = finder.castView(view, 2131362077, "field 'homeworkPbStatSubmit'");
    view = finder.findRequiredView(source, 2131362073, "field 'homeworkRlSubmit' and method 'onHomeworkRlSubmitClick'");
    target.homeworkRlSubmit = finder.castView(view, 2131362073, "field 'homeworkRlSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkRlSubmitClick();
        }
      });
    view = finder.findRequiredView(source, 2131362080, "field 'homeworkTvStatNoSubmitSum'");
    target.homeworkTvStatNoSubmitSum = finder.castView(view, 2131362080, "field 'homeworkTvStatNoSubmitSum'");
    view = finder.findRequiredView(source, 2131362082, "field 'homeworkPbStatNoSubmit'");
    target.homeworkPbStatNoSubmit = finder.castView(view, 2131362082, "field 'homeworkPbStatNoSubmit'");
    // Same pattern for the not-submitted row, whose click opens HomeworkNoSubmitDetailActivity.
    view = finder.findRequiredView(source, 2131362078, "field 'homeworkRlNoSubmit' and method 'onHomeworkRlNoSubmitClick'");
    target.homeworkRlNoSubmit = finder.castView(view, 2131362078, "field 'homeworkRlNoSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkRlNoSubmitClick();
        }
      });
    view = finder.findRequiredView(source, 2131362085, "field 'homeworkTvStatStickSum'");
    target.homeworkTvStatStickSum = finder.castView(view, 2131362085, "field 'homeworkTvStatStickSum'");
    view = finder.findRequiredView(source, 2131362087, "field 'homeworkPbStatStick'");
    target.homeworkPbStatStick = finder.castView(view, 2131362087, "field 'homeworkPbStatStick'");
    // And the same for the stick row, which the activity fills from the homework's top total.
    view = finder.findRequiredView(source, 2131362083, "field 'homeworkRlStick' and method 'onHomeworkRlStickClick'");
    target.homeworkRlStick = finder.castView(view, 2131362083, "field 'homeworkRlStick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkRlStickClick();
        }
      });
    // Generate-report button, which hands the homework on to the report screen.
    view = finder.findRequiredView(source, 2131362088, "field 'homeworkBtnGenerateReport' and method 'onHomeworkBtnGenerateReport'");
    target.homeworkBtnGenerateReport = finder.castView(view, 2131362088, "field 'homeworkBtnGenerateReport'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkBtnGenerateReport();
        }
      });
  }

  /**
   * Undoes inject. The listeners stay on the views, but the activity no longer references them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    // Nulling every bound field lets the views be collected even if the activity object lives on.
    // Any use of these fields before a new inject throws NullPointerException.
    target.homeworkLlStatReturn = null;
    target.homeworkIvStatRefresh = null;
    target.homeworkTvStatName = null;
    target.homeworkTvStatDate = null;
    target.homeworkIvStatImage = null;
    target.homeworkTvStatSubmitSum = null;
    target.homeworkPbStatSubmit = null;
    target.homeworkRlSubmit = null;
    target.homeworkTvStatNoSubmitSum = null;
    target.homeworkPbStatNoSubmit = null;
    target.homeworkRlNoSubmit = null;
    target.homeworkTvStatStickSum = null;
    target.homeworkPbStatStick = null;
    target.homeworkRlStick = null;
    target.homeworkBtnGenerateReport = null;
  }
}
