/*
 * Binds the person-pick row's five child views into the target's fields by resource id and
 * connects two click handlers to the row and to the checkbox. reset clears the same fields so the
 * views can be released.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.common.view.UserIconImageView;

public class LayoutPersonPickPersonItem$$ViewInjector<T extends com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is not in the source, so
    // every view bound here must exist in the inflated row layout.
    view = finder.findRequiredView(source, 2131362716, "field 'layoutPersonPickItemIvImage'");
    target.layoutPersonPickItemIvImage = finder.castView(view, 2131362716, "field 'layoutPersonPickItemIvImage'");
    view = finder.findRequiredView(source, 2131362717, "field 'layoutPersonPickItemCbChecked' and method 'onLayoutPersonPickItemCbCheckedClick'");
    target.layoutPersonPickItemCbChecked = finder.castView(view, 2131362717, "field 'layoutPersonPickItemCbChecked'");
    // ButterKnife's debouncing listener ignores a click that arrives right after another. The
    // checkbox has already toggled itself when this runs, so the target reads the new checked
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutPersonPickItemCbCheckedClick();
      }
    });
    view = finder.findRequiredView(source, 2131362718, "field 'layoutPersonPickItemTvTitle'");
    target.layoutPersonPickItemTvTitle = finder.castView(view, 2131362718, "field 'layoutPersonPickItemTvTitle'");
    view = finder.findRequiredView(source, 2131362719, "field 'layoutPersonPickItemVBottomBorder'");
    // Bound as a plain View, so no cast is needed.
    target.layoutPersonPickItemVBottomBorder = view;
    view = finder.findRequiredView(source, 2131362715, "field 'personpickRlMain' and method 'onPersonpickRlMainClick'");
    target.personpickRlMain = finder.castView(view, 2131362715, "field 'personpickRlMain'");
    // A row click is routed to a handler that toggles the checkbox in code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPersonpickRlMainClick();
      }
    });
  }

  /**
   * Nulls exactly the five fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.layoutPersonPickItemIvImage = null;
    target.layoutPersonPickItemCbChecked = null;
    target.layoutPersonPickItemTvTitle = null;
    target.layoutPersonPickItemVBottomBorder = null;
    target.personpickRlMain = null;
  }
}
