/*
 * Binds the views of a HomeworkCreateActivity layout to the activity's fields and wires three
 * click handlers to the activity's methods. The parent injector runs first in both inject and
 * reset, so the base activity's views are bound before these and released before these are nulled.
 * reset sets every field that inject filled back to null, so the activity holds no view references
 * after unbinding.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class HomeworkCreateActivity$$ViewInjector<T extends HomeworkCreateActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Running the parent injector first keeps the base activity's bindings in place before any
    // handler here can fire.
    super.inject(finder, target, source);

    View view;
    // findRequiredView treats the view as mandatory and uses the description string to report a
    // missing view, so a layout without this id fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.homework_tv_cancel, "field 'homeworkTvCancel' and method 'onHomeworkTvCancel'");
    target.homeworkTvCancel = finder.castView(view, R.id.homework_tv_cancel, "field 'homeworkTvCancel'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
    // cancel does not reach onHomeworkTvCancel twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkTvCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_tv_next, "field 'homeworkTvNext' and method 'onHomeworkTvNext'");
    target.homeworkTvNext = finder.castView(view, R.id.homework_tv_next, "field 'homeworkTvNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHomeworkTvNext();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_tv_create_title, "field 'homeworkTvCreateTitle'");
    target.homeworkTvCreateTitle = finder.castView(view, R.id.homework_tv_create_title, "field 'homeworkTvCreateTitle'");
    view = finder.findRequiredView(source, R.id.homework_layout_add_desc, "field 'homeworkLayoutAddDesc'");
    target.homeworkLayoutAddDesc = finder.castView(view, R.id.homework_layout_add_desc, "field 'homeworkLayoutAddDesc'");
    view = finder.findRequiredView(source, R.id.homework_layout_add_photo, "field 'homeworkLayoutAddPhoto'");
    target.homeworkLayoutAddPhoto = finder.castView(view, R.id.homework_layout_add_photo, "field 'homeworkLayoutAddPhoto'");
    view = finder.findRequiredView(source, R.id.homework_layout_added_photo, "field 'homeworkLayoutAddedPhoto'");
    target.homeworkLayoutAddedPhoto = finder.castView(view, R.id.homework_layout_added_photo, "field 'homeworkLayoutAddedPhoto'");
    view = finder.findRequiredView(source, R.id.homework_layout_add_record, "field 'homeworkLayoutAddRecord'");
    target.homeworkLayoutAddRecord = finder.castView(view, R.id.homework_layout_add_record, "field 'homeworkLayoutAddRecord'");
    // The close icon is the only view outside the header that gets a click handler here; the other
    // layout views report to the activity through their own listener interfaces.
    view = finder.findRequiredView(source, R.id.homework_iv_suggest_close, "field 'homeworkIvSuggestClose' and method 'onCloseClick'");
    target.homeworkIvSuggestClose = finder.castView(view, R.id.homework_iv_suggest_close, "field 'homeworkIvSuggestClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_ll_create_suggest, "field 'homeworkLlCreateSuggest'");
    target.homeworkLlCreateSuggest = finder.castView(view, R.id.homework_ll_create_suggest, "field 'homeworkLlCreateSuggest'");
    view = finder.findRequiredView(source, R.id.homework_layout_add_topic, "field 'homeworkLayoutAddTopic'");
    target.homeworkLayoutAddTopic = finder.castView(view, R.id.homework_layout_add_topic, "field 'homeworkLayoutAddTopic'");
  }

  /**
   * Each field assigned in inject is cleared here, so any view added to inject also needs a
   * matching line here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.homeworkTvCancel = null;
    target.homeworkTvNext = null;
    target.homeworkTvCreateTitle = null;
    target.homeworkLayoutAddDesc = null;
    target.homeworkLayoutAddPhoto = null;
    target.homeworkLayoutAddedPhoto = null;
    target.homeworkLayoutAddRecord = null;
    target.homeworkIvSuggestClose = null;
    target.homeworkLlCreateSuggest = null;
    target.homeworkLayoutAddTopic = null;
  }
}
