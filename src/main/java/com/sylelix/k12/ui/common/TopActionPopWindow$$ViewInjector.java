/*
 * Binds the container that holds the popup's action entries by a fixed view id, and reset drops
 * that reference; the lookup fails when the id is missing.
 */
package com.sylelix.k12.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class TopActionPopWindow$$ViewInjector<T extends TopActionPopWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362784, "field 'topActionItemsLl'");
    target.topActionItemsLl = finder.castView(view, 2131362784, "field 'topActionItemsLl'");
  }

  @Override public void reset(T target) {
    target.topActionItemsLl = null;
  }
}
