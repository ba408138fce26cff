/*
 * Binds SearchLayout's input field, note area and clear icon, and sends clicks on the clear icon
 * to onSearchIvClearClick. reset nulls the three fields.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchLayout$$ViewInjector<T extends com.sylelix.k12.ui.common.view.SearchLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362740, "field 'searchEtCondition'");
    target.searchEtCondition = finder.castView(view, 2131362740, "field 'searchEtCondition'");
    view = finder.findRequiredView(source, 2131362741, "field 'searchLlNote'");
    target.searchLlNote = finder.castView(view, 2131362741, "field 'searchLlNote'");
    // The quoted text names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, 2131362742, "field 'searchIvClear' and method 'onSearchIvClearClick'");
    target.searchIvClear = finder.castView(view, 2131362742, "field 'searchIvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSearchIvClearClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.searchEtCondition = null;
    target.searchLlNote = null;
    target.searchIvClear = null;
  }
}
