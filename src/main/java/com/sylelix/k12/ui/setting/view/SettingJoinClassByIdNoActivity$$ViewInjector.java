/*
 * Binds the activity's views and click handlers to its fields. inject first lets the parent
 * injector bind the base-class views. It then finds each required view in the source, casts it to
 * the field's type and stores it on the target. Two of these views also get click listeners that
 * call the target's handler methods. reset clears the same fields after the parent's reset, so the
 * fields are only usable between a call to inject and a call to reset.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class SettingJoinClassByIdNoActivity$$ViewInjector<T extends SettingJoinClassByIdNoActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * The third argument of each findRequiredView and castView call is the text that describes the
   * binding if the lookup or cast fails, so it names the field and, where one is bound, the click
   * method.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // One local is reused for every lookup, because each view is only needed long enough to assign
    // it and, for the two buttons, to attach a listener.
    View view;
    view = finder.findRequiredView(source, 2131362501, "field 'settingJoinClassByIdNoEtIdNo'");
    target.settingJoinClassByIdNoEtIdNo = finder.castView(view, 2131362501, "field 'settingJoinClassByIdNoEtIdNo'");
    view = finder.findRequiredView(source, 2131362503, "field 'settingJoinClassTvCourse'");
    target.settingJoinClassTvCourse = finder.castView(view, 2131362503, "field 'settingJoinClassTvCourse'");
    view = finder.findRequiredView(source, 2131362491, "field 'settingLlSelectCourseBtn' and method 'onSelectCourseBtnClick'");
    target.settingLlSelectCourseBtn = finder.castView(view, 2131362491, "field 'settingLlSelectCourseBtn'");
    // The debouncing listener filters rapid repeated clicks before doClick runs, so a double tap
    // does not open the course selector twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is ignored because the handler method takes no arguments.
          target.onSelectCourseBtnClick();
        }
      });
    view = finder.findRequiredView(source, 2131362497, "field 'settingJoinClassByIdNoLlClassName'");
    target.settingJoinClassByIdNoLlClassName = finder.castView(view, 2131362497, "field 'settingJoinClassByIdNoLlClassName'");
    view = finder.findRequiredView(source, 2131362498, "field 'settingJoinClassByIdNoEtClassName'");
    target.settingJoinClassByIdNoEtClassName = finder.castView(view, 2131362498, "field 'settingJoinClassByIdNoEtClassName'");
    view = finder.findRequiredView(source, 2131362500, "field 'settingJoinClassByIdNoEtSchoolName'");
    target.settingJoinClassByIdNoEtSchoolName = finder.castView(view, 2131362500, "field 'settingJoinClassByIdNoEtSchoolName'");
    view = finder.findRequiredView(source, 2131362499, "field 'settingJoinClassByIdNoLlSchool'");
    target.settingJoinClassByIdNoLlSchool = finder.castView(view, 2131362499, "field 'settingJoinClassByIdNoLlSchool'");
    view = finder.findRequiredView(source, 2131362504, "field 'settingJoinClassByIdNoBtJoinBtn' and method 'onJoinBtnClick'");
    target.settingJoinClassByIdNoBtJoinBtn = finder.castView(view, 2131362504, "field 'settingJoinClassByIdNoBtJoinBtn'");
    // Same debounced wiring as the course button, so a burst of taps on the join button calls
    // onJoinBtnClick once rather than sending several join requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onJoinBtnClick();
        }
      });
    view = finder.findRequiredView(source, 2131362496, "field 'settingJoinClassByIdNoTvTips'");
    target.settingJoinClassByIdNoTvTips = finder.castView(view, 2131362496, "field 'settingJoinClassByIdNoTvTips'");
  }

  /**
   * Only the field references are nulled; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.settingJoinClassByIdNoEtIdNo = null;
    target.settingJoinClassTvCourse = null;
    target.settingLlSelectCourseBtn = null;
    target.settingJoinClassByIdNoLlClassName = null;
    target.settingJoinClassByIdNoEtClassName = null;
    target.settingJoinClassByIdNoEtSchoolName = null;
    target.settingJoinClassByIdNoLlSchool = null;
    target.settingJoinClassByIdNoBtJoinBtn = null;
    target.settingJoinClassByIdNoTvTips = null;
  }
}
