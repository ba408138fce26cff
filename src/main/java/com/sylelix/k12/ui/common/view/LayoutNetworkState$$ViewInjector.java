/*
 * Binds the single container of a LayoutNetworkState to its networkLlState field. Taps on it call
 * onNetworkLlStateClick, with rapid repeats collapsed into one. reset nulls the field but leaves
 * the click listener on the view.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutNetworkState$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutNetworkState> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362710, "field 'networkLlState' and method 'onNetworkLlStateClick'");
    target.networkLlState = finder.castView(view, 2131362710, "field 'networkLlState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNetworkLlStateClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.networkLlState = null;
  }
}
