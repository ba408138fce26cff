/*
 * Binds the personal page's list, pull-to-refresh frame and two title views onto the activity
 * after the base activity's own bindings, and routes two click targets to its return and more
 * handlers. Each lookup uses the required-view finder, and reset clears only the four fields it
 * set.
 */
package com.sylelix.k12.ui.my.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class PersonalActivity$$ViewInjector<T extends PersonalActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so any views the parent class needs are in place before these
    // are looked up.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362422, "field 'myhomeworkLvList'");
    target.myhomeworkLvList = finder.castView(view, 2131362422, "field 'myhomeworkLvList'");
    view = finder.findRequiredView(source, 2131362421, "field 'myhomeworkLvListFrame'");
    target.myhomeworkLvListFrame = finder.castView(view, 2131362421, "field 'myhomeworkLvListFrame'");
    view = finder.findRequiredView(source, 2131362418, "field 'returnTvTitle'");
    target.returnTvTitle = finder.castView(view, 2131362418, "field 'returnTvTitle'");
    view = finder.findRequiredView(source, 2131362419, "field 'myhomeworkTvTitle'");
    target.myhomeworkTvTitle = finder.castView(view, 2131362419, "field 'myhomeworkTvTitle'");
    view = finder.findRequiredView(source, 2131362416, "method 'onReturnClick'");
    // The debouncing listener is the library's guard against handling rapid repeated taps as
    // separate clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReturnClick();
        }
      });
    view = finder.findRequiredView(source, 2131362420, "method 'onMoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMoreClick();
        }
      });
  }

  @Override public void reset(T target) {
    // The base reset runs first, then the four view fields are set to null so the activity no
    // longer keeps these views.
    super.reset(target);

    target.myhomeworkLvList = null;
    target.myhomeworkLvListFrame = null;
    target.returnTvTitle = null;
    target.myhomeworkTvTitle = null;
  }
}
