/*
 * Binds SchoolActivity's view fields by looking each one up in source and casting it to the
 * field's type. It attaches debounced click listeners that forward to the activity's handler
 * methods, and reset nulls the same fields again. The base activity's bindings run first in both
 * inject and reset, so the subclass fields are handled after the inherited ones.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SchoolActivity$$ViewInjector<T extends com.sylelix.k12.ui.common.view.school.SchoolActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass bindings are done before this class's fields, so anything the base activity
    // binds is already set when these assignments run.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the layout lacks the view, so a
    // missing view is reported by its quoted field description.
    view = (View) finder.findRequiredView(source, 2131361906, "field 'schoolLlCancelText'");
    target.schoolLlCancelText = finder.castView(view, 2131361906, "field 'schoolLlCancelText'");
    view = (View) finder.findRequiredView(source, 2131361905, "field 'schoolLlCancel' and method 'onSchoolLlCancelClick'");
    target.schoolLlCancel = finder.castView(view, 2131361905, "field 'schoolLlCancel'");
    // The debouncing listener drops a second click that arrives before the previous one has been
    // handled, so the cancel handler is not run twice for a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSchoolLlCancelClick();
        }
      });
    // The arrow and the city text below call separate handlers, but the activity's city-text
    // handler just forwards to the arrow handler.
    view = (View) finder.findRequiredView(source, 2131361907, "field 'schoolCbArrow' and method 'onSchoolCbArrowClick'");
    target.schoolCbArrow = finder.castView(view, 2131361907, "field 'schoolCbArrow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSchoolCbArrowClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131361908, "field 'schoolTvCity' and method 'onSchoolTvCityClick'");
    target.schoolTvCity = finder.castView(view, 2131361908, "field 'schoolTvCity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSchoolTvCityClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131361909, "field 'commonLvSchool'");
    target.commonLvSchool = finder.castView(view, 2131361909, "field 'commonLvSchool'");
    // The create button's click goes through the same debouncing wrapper, so a quick double tap
    // does not start the create screen twice.
    view = (View) finder.findRequiredView(source, 2131361913, "field 'schoolBtnCreate' and method 'onSchoolBtnCreateClick'");
    target.schoolBtnCreate = finder.castView(view, 2131361913, "field 'schoolBtnCreate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSchoolBtnCreateClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131361912, "field 'schoolLlCreate'");
    target.schoolLlCreate = finder.castView(view, 2131361912, "field 'schoolLlCreate'");
    view = (View) finder.findRequiredView(source, 2131361904, "field 'schoolRlHeader'");
    target.schoolRlHeader = finder.castView(view, 2131361904, "field 'schoolRlHeader'");
    view = (View) finder.findRequiredView(source, 2131361910, "field 'schoolTvSidebarDialog'");
    target.schoolTvSidebarDialog = finder.castView(view, 2131361910, "field 'schoolTvSidebarDialog'");
    view = (View) finder.findRequiredView(source, 2131361911, "field 'schoolSideBar'");
    target.schoolSideBar = finder.castView(view, 2131361911, "field 'schoolSideBar'");
  }

  /**
   * Clearing every bound field drops the view references so they are not held after the activity
   * is torn down; each field set in inject is nulled here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.schoolLlCancelText = null;
    target.schoolLlCancel = null;
    target.schoolCbArrow = null;
    target.schoolTvCity = null;
    target.commonLvSchool = null;
    target.schoolBtnCreate = null;
    target.schoolLlCreate = null;
    target.schoolRlHeader = null;
    target.schoolTvSidebarDialog = null;
    target.schoolSideBar = null;
  }
}
