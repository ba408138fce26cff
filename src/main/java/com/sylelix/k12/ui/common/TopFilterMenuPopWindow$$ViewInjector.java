/*
 * Binds the filter popup's two option rows, their two indicator images and one frame by fixed view
 * ids, and routes clicks on each row to the window's matching click method.
 */
package com.sylelix.k12.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TopFilterMenuPopWindow$$ViewInjector<T extends TopFilterMenuPopWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a failed lookup reports both
    // uses of this id.
    view = finder.findRequiredView(source, 2131362786, "field 'homeworkLlZuoye' and method 'setHomeworkLlZuoyeClick'");
    target.homeworkLlZuoye = finder.castView(view, 2131362786, "field 'homeworkLlZuoye'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setHomeworkLlZuoyeClick();
        }
      });
    view = finder.findRequiredView(source, 2131362788, "field 'homeworkLlTongzhi' and method 'setHomeworkLlTongzhiClick'");
    target.homeworkLlTongzhi = finder.castView(view, 2131362788, "field 'homeworkLlTongzhi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setHomeworkLlTongzhiClick();
        }
      });
    view = finder.findRequiredView(source, 2131362787, "field 'homeworkIvZuoyelistIndicate'");
    target.homeworkIvZuoyelistIndicate = finder.castView(view, 2131362787, "field 'homeworkIvZuoyelistIndicate'");
    view = finder.findRequiredView(source, 2131362789, "field 'homeworkIvTongzhilistIndicate'");
    target.homeworkIvTongzhilistIndicate = finder.castView(view, 2131362789, "field 'homeworkIvTongzhilistIndicate'");
    view = finder.findRequiredView(source, 2131362785, "field 'homeworkFlChange'");
    target.homeworkFlChange = finder.castView(view, 2131362785, "field 'homeworkFlChange'");
  }

  /**
   * Clearing the fields does not detach the row click listeners set in inject, which still call
   * into the target.
   */
  @Override public void reset(T target) {
    target.homeworkLlZuoye = null;
    target.homeworkLlTongzhi = null;
    target.homeworkIvZuoyelistIndicate = null;
    target.homeworkIvTongzhilistIndicate = null;
    target.homeworkFlChange = null;
  }
}
