/*
 * Binds HomeworkCreateSelectActivity's return, publish and list views by id, after the
 * BaseActivity binder runs. The return and publish views get debounced click listeners that call
 * onHomeworkLlReturnClick and onHomeworkTvPublishClick. reset nulls the three fields after the
 * superclass reset.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class HomeworkCreateSelectActivity$$ViewInjector<T extends com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Throws if homework_ll_return is absent from source; the text only labels the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.homework_ll_return, "field 'homeworkLlReturn' and method 'onHomeworkLlReturnClick'");
    target.homeworkLlReturn = finder.castView(view, R.id.homework_ll_return, "field 'homeworkLlReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkLlReturnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_tv_publish, "field 'homeworkTvPublish' and method 'onHomeworkTvPublishClick'");
    target.homeworkTvPublish = finder.castView(view, R.id.homework_tv_publish, "field 'homeworkTvPublish'");
    // Debounced, so a quick double tap does not call onHomeworkTvPublishClick, and with it
    // homeworkService.add, twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkTvPublishClick();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_lv_class_and_group, "field 'homeworkLvClassAndGroup'");
    target.homeworkLvClassAndGroup = finder.castView(view, R.id.homework_lv_class_and_group, "field 'homeworkLvClassAndGroup'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.homeworkLlReturn = null;
    target.homeworkTvPublish = null;
    target.homeworkLvClassAndGroup = null;
  }
}
