/*
 * Binds the score screen's five views from a layout source onto the activity's fields, attaches
 * its two click handlers, and clears those fields again on reset. inject lets the parent injector
 * bind its views first. It then looks up each id as a required view, casts it to the field's type
 * and, for the cancel and finish labels, attaches a listener that forwards to the activity's
 * handler.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flowlayout.TagFlowLayout;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class HomeworkScoreActivity$$ViewInjector<T extends HomeworkScoreActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so the base activity's bindings are in place before this screen's own
    // views are read.
    super.inject(finder, target, source);

    View view;
    // The description string names both the field and the click method, and the lookup reports it
    // if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.homework_tv_score_cancel, "field 'homeworkTvScoreCancel' and method 'onHomeworkTvScoreCancelClick'");
    target.homeworkTvScoreCancel = finder.castView(view, R.id.homework_tv_score_cancel, "field 'homeworkTvScoreCancel'");
    // The debouncing listener swallows rapid repeat taps, so a quick double tap reaches the
    // handler once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onHomeworkTvScoreCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_tv_score_finish, "field 'homeworkTvScoreFinish' and method 'onHomeworkTvScoreFinishClick'");
    target.homeworkTvScoreFinish = finder.castView(view, R.id.homework_tv_score_finish, "field 'homeworkTvScoreFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onHomeworkTvScoreFinishClick();
        }
      });
    // The rating bar, comment box and tag layout get no listener here; the activity's own setup
    // code attaches theirs.
    view = finder.findRequiredView(source, R.id.homework_rb_score, "field 'homeworkRbScore'");
    target.homeworkRbScore = finder.castView(view, R.id.homework_rb_score, "field 'homeworkRbScore'");
    view = finder.findRequiredView(source, R.id.homework_et_comment, "field 'homeworkEtComment'");
    target.homeworkEtComment = finder.castView(view, R.id.homework_et_comment, "field 'homeworkEtComment'");
    view = finder.findRequiredView(source, R.id.homework_flow_layout_comment, "field 'homeworkFlowLayoutComment'");
    target.homeworkFlowLayoutComment = finder.castView(view, R.id.homework_flow_layout_comment, "field 'homeworkFlowLayoutComment'");
  }

  @Override public void reset(T target) {
    // reset mirrors inject: the parent clears its fields first, then this screen's five fields are
    // nulled.
    super.reset(target);

    target.homeworkTvScoreCancel = null;
    target.homeworkTvScoreFinish = null;
    target.homeworkRbScore = null;
    target.homeworkEtComment = null;
    target.homeworkFlowLayoutComment = null;
  }
}
