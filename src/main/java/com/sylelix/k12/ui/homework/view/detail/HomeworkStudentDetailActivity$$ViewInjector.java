/*
 * Binds the views that HomeworkStudentDetailActivity's layout must contain to the activity's
 * fields, and wires the back and share buttons to the activity's click methods. inject runs after
 * the base class injector has bound the shared fields. reset clears the same seven fields so the
 * activity no longer holds these views.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class HomeworkStudentDetailActivity$$ViewInjector<T extends HomeworkStudentDetailActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Each findRequiredView call looks up one id in source, and its description string names the
   * field and method for ButterKnife's error when the id is missing. castView then converts the
   * view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.homework_ll_student_detail_return, "field 'homeworkLlStudentDetailReturn' and method 'onHomeworkLlStudentDetailReturnClick'");
    target.homeworkLlStudentDetailReturn = finder.castView(view, R.id.homework_ll_student_detail_return, "field 'homeworkLlStudentDetailReturn'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap on the back button calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeworkLlStudentDetailReturnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv_student_detail_share, "field 'homeworkIvStudentDetailShare' and method 'onHomeworkIvStudentDetailShareClick'");
    target.homeworkIvStudentDetailShare = finder.castView(view, R.id.homework_iv_student_detail_share, "field 'homeworkIvStudentDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeworkIvStudentDetailShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.homework_review_action_bar, "field 'homeworkReviewActionBar'");
    target.homeworkReviewActionBar = finder.castView(view, R.id.homework_review_action_bar, "field 'homeworkReviewActionBar'");
    view = finder.findRequiredView(source, R.id.comment_toolbar_layout, "field 'commentToolBar'");
    target.commentToolBar = finder.castView(view, R.id.comment_toolbar_layout, "field 'commentToolBar'");
    view = finder.findRequiredView(source, R.id.homework_input_audio_layout, "field 'homeworkInputAudioLayout'");
    target.homeworkInputAudioLayout = finder.castView(view, R.id.homework_input_audio_layout, "field 'homeworkInputAudioLayout'");
    view = finder.findRequiredView(source, R.id.homework_lv_student_detail_list, "field 'homeworkLvStudentDetailList'");
    target.homeworkLvStudentDetailList = finder.castView(view, R.id.homework_lv_student_detail_list, "field 'homeworkLvStudentDetailList'");
    view = finder.findRequiredView(source, R.id.homework_lv_student_detail_list_frame, "field 'homeworkLvStudentDetailListFrame'");
    target.homeworkLvStudentDetailListFrame = finder.castView(view, R.id.homework_lv_student_detail_list_frame, "field 'homeworkLvStudentDetailListFrame'");
  }

  /**
   * Nulls exactly the fields that inject set, after the base reset has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.homeworkLlStudentDetailReturn = null;
    target.homeworkIvStudentDetailShare = null;
    target.homeworkReviewActionBar = null;
    target.commentToolBar = null;
    target.homeworkInputAudioLayout = null;
    target.homeworkLvStudentDetailList = null;
    target.homeworkLvStudentDetailListFrame = null;
  }
}
