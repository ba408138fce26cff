/*
 * Binds LayoutGroupSelect: the required text view goes into groupsSelectTv, and another required
 * view gets a debounced click listener that calls onGroupSelectMainClick. reset clears only the
 * text view field, since the listener is not held in a field.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutGroupSelect$$ViewInjector<T extends LayoutGroupSelect> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listener can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131362667, "field 'groupsSelectTv'");
    target.groupsSelectTv = (TextView) finder.castView(view, 2131362667, "field 'groupsSelectTv'");
    view = (View) finder.findRequiredView(source, 2131362665, "method 'onGroupSelectMainClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGroupSelectMainClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.groupsSelectTv = null;
  }
}
