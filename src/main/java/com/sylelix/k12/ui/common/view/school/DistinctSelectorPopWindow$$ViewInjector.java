/*
 * Binds the district grid, the current-city text and the two change controls of a
 * DistinctSelectorPopWindow, and routes clicks on both change controls to their handlers; reset
 * clears all four fields.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class DistinctSelectorPopWindow$$ViewInjector<T extends DistinctSelectorPopWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with the quoted field description, so the layout must
    // provide all four views.
    view = finder.findRequiredView(source, R.id.gv_distinct, "field 'gvDistinct'");
    target.gvDistinct = finder.castView(view, R.id.gv_distinct, "field 'gvDistinct'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity'");
    target.tvCurrentCity = finder.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'");
    // Both the text and its surrounding layout are clickable, and each gets a
    // DebouncingOnClickListener, which ignores a click that arrives before the previous one was
    // handled.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onTvChangeClick'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTvChangeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onRlChangeClick'");
    target.rlChange = finder.castView(view, R.id.rl_change, "field 'rlChange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRlChangeClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.gvDistinct = null;
    target.tvCurrentCity = null;
    target.tvChange = null;
    target.rlChange = null;
  }
}
