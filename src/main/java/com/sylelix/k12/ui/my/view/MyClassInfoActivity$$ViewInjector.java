/*
 * Wires the class detail screen. After the base bindings, each required view is looked up by id
 * and cast to its field's type. The teacher, parent, student and invite rows and the quit button
 * also get a click listener that calls the matching handler on the activity. Reset nulls every
 * field set here, so the activity keeps no view references afterwards.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class MyClassInfoActivity$$ViewInjector<T extends MyClassInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first so the shared header views exist before these.
    super.inject(finder, target, source);

    View view;
    // Each lookup throws, quoting the description, if the layout lacks the id, so a layout change
    // that drops an id fails at binding time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.myclass_info_tv_school, "field 'myclassInfoTvSchool'");
    target.myclassInfoTvSchool = finder.castView(view, R.id.myclass_info_tv_school, "field 'myclassInfoTvSchool'");
    view = finder.findRequiredView(source, R.id.myclass_info_tv_class, "field 'myclassInfoTvClass'");
    target.myclassInfoTvClass = finder.castView(view, R.id.myclass_info_tv_class, "field 'myclassInfoTvClass'");
    view = finder.findRequiredView(source, R.id.myclass_info_tv_teacher_sum, "field 'myclassInfoTvTeacherSum'");
    target.myclassInfoTvTeacherSum = finder.castView(view, R.id.myclass_info_tv_teacher_sum, "field 'myclassInfoTvTeacherSum'");
    // The description names both the field and the method because this one view feeds both the
    // field and the click handler below.
    view = finder.findRequiredView(source, R.id.myclass_info_rl_teacher, "field 'myclassInfoRlTeacher' and method 'onMyclassInfoRlTeacherClick'");
    target.myclassInfoRlTeacher = finder.castView(view, R.id.myclass_info_rl_teacher, "field 'myclassInfoRlTeacher'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not start the teacher list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyclassInfoRlTeacherClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myclass_info_tv_parent_sum, "field 'myclassInfoTvParentSum'");
    target.myclassInfoTvParentSum = finder.castView(view, R.id.myclass_info_tv_parent_sum, "field 'myclassInfoTvParentSum'");
    view = finder.findRequiredView(source, R.id.myclass_info_rl_parent, "field 'myclassInfoRlParent' and method 'onMyclassInfoRlParentClick'");
    target.myclassInfoRlParent = finder.castView(view, R.id.myclass_info_rl_parent, "field 'myclassInfoRlParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyclassInfoRlParentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myclass_info_tv_student_sum, "field 'myclassInfoTvStudentSum'");
    target.myclassInfoTvStudentSum = finder.castView(view, R.id.myclass_info_tv_student_sum, "field 'myclassInfoTvStudentSum'");
    view = finder.findRequiredView(source, R.id.myclass_info_rl_student, "field 'myclassInfoRlStudent' and method 'onMyclassInfoRlStudentClick'");
    target.myclassInfoRlStudent = finder.castView(view, R.id.myclass_info_rl_student, "field 'myclassInfoRlStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyclassInfoRlStudentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.myclass_info_rl_invite, "field 'myclassInfoRlInvite' and method 'onMyclassInfoRlInviteClick'");
    target.myclassInfoRlInvite = finder.castView(view, R.id.myclass_info_rl_invite, "field 'myclassInfoRlInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyclassInfoRlInviteClick();
      }
    });
    // The quit button only opens a confirmation sheet. The quit itself is requested from the
    // sheet's item click.
    view = finder.findRequiredView(source, R.id.myclass_info_btn_quit, "field 'myclassInfoBtnQuit' and method 'onMyClassInfoBtnQuitClick'");
    target.myclassInfoBtnQuit = finder.castView(view, R.id.myclass_info_btn_quit, "field 'myclassInfoBtnQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyClassInfoBtnQuitClick();
      }
    });
  }

  /**
   * Clears the same ten fields bound above. The click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.myclassInfoTvSchool = null;
    target.myclassInfoTvClass = null;
    target.myclassInfoTvTeacherSum = null;
    target.myclassInfoRlTeacher = null;
    target.myclassInfoTvParentSum = null;
    target.myclassInfoRlParent = null;
    target.myclassInfoTvStudentSum = null;
    target.myclassInfoRlStudent = null;
    target.myclassInfoRlInvite = null;
    target.myclassInfoBtnQuit = null;
  }
}
