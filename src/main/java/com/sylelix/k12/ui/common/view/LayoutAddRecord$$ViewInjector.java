/*
 * Binds the record panel's views into a LayoutAddRecord. inject looks up each required view in
 * source through the ButterKnife Finder by numeric id and casts it into the matching field. It
 * also wires the three clickable views to the target's click handlers. reset nulls the seven view
 * fields again. inject has to run before the target touches any of these fields; the string passed
 * with each id names the field or method the lookup is for.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutAddRecord$$ViewInjector<T extends LayoutAddRecord> implements ButterKnife.Injector<T> {
  /**
   * The one view variable is reused for each lookup. A listener is attached right after its cast,
   * so it always lands on the view that was just found.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362604, "field 'homeworkTvRecordLength'");
    target.homeworkTvRecordLength = finder.castView(view, 2131362604, "field 'homeworkTvRecordLength'");
    view = finder.findRequiredView(source, 2131362605, "field 'homeworkIvAddRecord' and method 'onHomeworkIvAddRecordClick'");
    target.homeworkIvAddRecord = finder.castView(view, 2131362605, "field 'homeworkIvAddRecord'");
    // DebouncingOnClickListener drops a click that comes too soon after one it just handled, so a
    // quick double tap does not move the record state on twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomeworkIvAddRecordClick();
        }
      });
    view = finder.findRequiredView(source, 2131362607, "field 'homeworkTvRecordStatus'");
    target.homeworkTvRecordStatus = finder.castView(view, 2131362607, "field 'homeworkTvRecordStatus'");
    view = finder.findRequiredView(source, 2131362603, "field 'homeworkLlAddRecord'");
    target.homeworkLlAddRecord = finder.castView(view, 2131362603, "field 'homeworkLlAddRecord'");
    view = finder.findRequiredView(source, 2131362608, "field 'homeworkIvRecordAgain' and method 'onHomeworkIvRecordAgainClick'");
    target.homeworkIvRecordAgain = finder.castView(view, 2131362608, "field 'homeworkIvRecordAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomeworkIvRecordAgainClick();
        }
      });
    view = finder.findRequiredView(source, 2131362609, "field 'homeworkTvFinishRecord' and method 'onHomeworkTvFinishRecordClick'");
    target.homeworkTvFinishRecord = finder.castView(view, 2131362609, "field 'homeworkTvFinishRecord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHomeworkTvFinishRecordClick();
        }
      });
    view = finder.findRequiredView(source, 2131362606, "field 'homeworkPbLoading'");
    target.homeworkPbLoading = finder.castView(view, 2131362606, "field 'homeworkPbLoading'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.homeworkTvRecordLength = null;
    target.homeworkIvAddRecord = null;
    target.homeworkTvRecordStatus = null;
    target.homeworkLlAddRecord = null;
    target.homeworkIvRecordAgain = null;
    target.homeworkTvFinishRecord = null;
    target.homeworkPbLoading = null;
  }
}
