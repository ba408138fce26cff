/*
 * Binds HomeworkCreateInputTopicActivity's view fields and click handlers to views found through
 * ButterKnife's Finder. inject lets the BaseActivity binder run first, then looks up six required
 * views by id and casts each into its field. It wires the cancel and clear views to their click
 * methods. reset undoes the field assignments.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class HomeworkCreateInputTopicActivity$$ViewInjector<T extends com.sylelix.k12.ui.homework.view.create.HomeworkCreateInputTopicActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text only names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.topic_tv_cancel, "field 'topicTvCancel' and method 'onTopicTvCancelClick'");
    target.topicTvCancel = finder.castView(view, R.id.topic_tv_cancel, "field 'topicTvCancel'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // onTopicTvCancelClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTopicTvCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.topic_iv_clear, "field 'topicIvClear' and method 'onTopicIvClearClick'");
    target.topicIvClear = finder.castView(view, R.id.topic_iv_clear, "field 'topicIvClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTopicIvClearClick();
        }
      });
    view = finder.findRequiredView(source, R.id.topic_et_name, "field 'topicEtName'");
    target.topicEtName = finder.castView(view, R.id.topic_et_name, "field 'topicEtName'");
    view = finder.findRequiredView(source, R.id.topic_tv_mark, "field 'topicTvMark'");
    target.topicTvMark = finder.castView(view, R.id.topic_tv_mark, "field 'topicTvMark'");
    view = finder.findRequiredView(source, R.id.topic_lv, "field 'topicLv'");
    target.topicLv = finder.castView(view, R.id.topic_lv, "field 'topicLv'");
    view = finder.findRequiredView(source, R.id.topic_empty_view, "field 'topicEmptyView'");
    target.topicEmptyView = finder.castView(view, R.id.topic_empty_view, "field 'topicEmptyView'");
  }

  /**
   * Clears exactly the six references set in inject, after the superclass has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.topicTvCancel = null;
    target.topicIvClear = null;
    target.topicEtName = null;
    target.topicTvMark = null;
    target.topicLv = null;
    target.topicEmptyView = null;
  }
}
