/*
 * Binds the photo image and its surrounding RelativeLayout on a LayoutAddPhoto and puts a click
 * listener on each. inject stores the cast views and routes each tap to its own handler on the
 * target. reset clears only the two field references.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutAddPhoto$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutAddPhoto> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362601, "field 'homeworkIvAddPhoto' and method 'onHomeworkIvAddPhotoClick'");
    target.homeworkIvAddPhoto = finder.castView(view, 2131362601, "field 'homeworkIvAddPhoto'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkIvAddPhotoClick();
        }
      });
    view = finder.findRequiredView(source, 2131362600, "field 'homeworkRlAddPhoto' and method 'onHomeworkRlAddPhotoClick'");
    target.homeworkRlAddPhoto = finder.castView(view, 2131362600, "field 'homeworkRlAddPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkRlAddPhotoClick();
        }
      });
  }

  /**
   * The click listeners set in inject stay on the views, and only the target's references are
   * nulled.
   */
  @Override public void reset(T target) {
    target.homeworkIvAddPhoto = null;
    target.homeworkRlAddPhoto = null;
  }
}
