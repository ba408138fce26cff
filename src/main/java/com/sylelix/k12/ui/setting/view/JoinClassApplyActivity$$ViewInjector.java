/*
 * Connects JoinClassApplyActivity to its layout. inject looks up each view by id, casts it to the
 * field's type and stores it, then attaches click handlers that forward to onSelectCourseBtnClick
 * and onJoinBtnClick. reset clears the stored view fields again. Both methods first delegate to
 * the base activity's injector, so inherited fields are handled the same way.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class JoinClassApplyActivity$$ViewInjector<T extends com.sylelix.k12.ui.setting.view.JoinClassApplyActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base class binds its own views before these.
    super.inject(finder, target, source);

    View view;
    // A missing view makes findRequiredView fail, and the quoted text names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.join_class_apply_school_val, "field 'joinClassApplySchoolVal'");
    // castView checks the view against the requested type, so a layout change to another widget
    // type fails here rather than later.
    target.joinClassApplySchoolVal = finder.<TextView>castView(view, R.id.join_class_apply_school_val, "field 'joinClassApplySchoolVal'");
    view = finder.findRequiredView(source, R.id.join_class_apply_class_val, "field 'joinClassApplyClassVal'");
    target.joinClassApplyClassVal = finder.<TextView>castView(view, R.id.join_class_apply_class_val, "field 'joinClassApplyClassVal'");
    view = finder.findRequiredView(source, R.id.join_class_apply_head_teacher_val, "field 'joinClassApplyHeadTeacherVal'");
    target.joinClassApplyHeadTeacherVal = finder.<TextView>castView(view, R.id.join_class_apply_head_teacher_val, "field 'joinClassApplyHeadTeacherVal'");
    view = finder.findRequiredView(source, R.id.join_class_apply_student_total_val, "field 'joinClassApplyStudentTotalVal'");
    target.joinClassApplyStudentTotalVal = finder.<TextView>castView(view, R.id.join_class_apply_student_total_val, "field 'joinClassApplyStudentTotalVal'");
    view = finder.findRequiredView(source, R.id.join_class_apply_remark, "field 'joinClassApplyRemark'");
    target.joinClassApplyRemark = finder.<EditText>castView(view, R.id.join_class_apply_remark, "field 'joinClassApplyRemark'");
    view = finder.findRequiredView(source, R.id.join_class_apply_course_val, "field 'joinClassApplyCourseVal'");
    target.joinClassApplyCourseVal = finder.<TextView>castView(view, R.id.join_class_apply_course_val, "field 'joinClassApplyCourseVal'");
    view = finder.findRequiredView(source, R.id.join_class_apply_btn_select_course, "field 'joinClassApplyBtnSelectCourse' and method 'onSelectCourseBtnClick'");
    target.joinClassApplyBtnSelectCourse = finder.<RelativeLayout>castView(view, R.id.join_class_apply_btn_select_course, "field 'joinClassApplyBtnSelectCourse'");
    // The debouncing listener ignores clicks that arrive too quickly one after another, so a quick
    // double tap is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectCourseBtnClick();
        }
      });
    // The join button is only a click target with no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.join_class_apply_btn_join, "method 'onJoinBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onJoinBtnClick();
        }
      });
  }

  /**
   * Nulls the seven view fields so the activity no longer holds the views after unbinding.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.joinClassApplySchoolVal = null;
    target.joinClassApplyClassVal = null;
    target.joinClassApplyHeadTeacherVal = null;
    target.joinClassApplyStudentTotalVal = null;
    target.joinClassApplyRemark = null;
    target.joinClassApplyCourseVal = null;
    target.joinClassApplyBtnSelectCourse = null;
  }
}
