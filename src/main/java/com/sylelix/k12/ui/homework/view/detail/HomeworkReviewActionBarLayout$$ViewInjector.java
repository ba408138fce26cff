/*
 * Binds the ten child views of a HomeworkReviewActionBarLayout to its fields, as ButterKnife's
 * injector for that class. inject looks up each view by resource id in source through the Finder,
 * casts it to the field's type and stores it. For each of the five LinearLayout rows it also
 * attaches a debouncing click listener that calls the matching on...Click method on target. reset
 * clears every bound field, so the layout no longer holds the views.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeworkReviewActionBarLayout$$ViewInjector<T extends HomeworkReviewActionBarLayout> implements ButterKnife.Injector<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error. castView gets the same id, so a wrong view type is reported against the
    // same field.
    view = (View) finder.findRequiredView(source, 2131362669, "field 'layoutIvPre'");
    target.layoutIvPre = (ImageView) finder.castView(view, 2131362669, "field 'layoutIvPre'");
    view = (View) finder.findRequiredView(source, 2131362671, "field 'layoutIvNext'");
    target.layoutIvNext = (ImageView) finder.castView(view, 2131362671, "field 'layoutIvNext'");
    view = (View) finder.findRequiredView(source, 2131362673, "field 'layoutIvPinglun'");
    target.layoutIvPinglun = (ImageView) finder.castView(view, 2131362673, "field 'layoutIvPinglun'");
    view = (View) finder.findRequiredView(source, 2131362675, "field 'layoutIvZhiding'");
    target.layoutIvZhiding = (ImageView) finder.castView(view, 2131362675, "field 'layoutIvZhiding'");
    view = (View) finder.findRequiredView(source, 2131362677, "field 'layoutIvDafen'");
    target.layoutIvDafen = (ImageView) finder.castView(view, 2131362677, "field 'layoutIvDafen'");
    // Each row view is stored in a field and also given a click listener, so its error text names
    // both the field and the method.
    view = (View) finder.findRequiredView(source, 2131362668, "field 'layoutLlPre' and method 'onLayoutLlPreClick'");
    target.layoutLlPre = (LinearLayout) finder.castView(view, 2131362668, "field 'layoutLlPre'");
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
    // double tap on a row runs its handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLayoutLlPreClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362670, "field 'layoutLlNext' and method 'onLayoutLlNextClick'");
    target.layoutLlNext = (LinearLayout) finder.castView(view, 2131362670, "field 'layoutLlNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLayoutLlNextClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362672, "field 'layoutLlPinglun' and method 'onLayoutLlPinglunClick'");
    target.layoutLlPinglun = (LinearLayout) finder.castView(view, 2131362672, "field 'layoutLlPinglun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLayoutLlPinglunClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362674, "field 'layoutLlZhiding' and method 'onLayoutLlZhidingClick'");
    target.layoutLlZhiding = (LinearLayout) finder.castView(view, 2131362674, "field 'layoutLlZhiding'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLayoutLlZhidingClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131362676, "field 'layoutLlDafen' and method 'onLayoutLlDafenClick'");
    target.layoutLlDafen = (LinearLayout) finder.castView(view, 2131362676, "field 'layoutLlDafen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLayoutLlDafenClick();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.layoutIvPre = null;
    target.layoutIvNext = null;
    target.layoutIvPinglun = null;
    target.layoutIvZhiding = null;
    target.layoutIvDafen = null;
    target.layoutLlPre = null;
    target.layoutLlNext = null;
    target.layoutLlPinglun = null;
    target.layoutLlZhiding = null;
    target.layoutLlDafen = null;
  }
}
