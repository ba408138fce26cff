/*
 * Binds the views of the group selection screen to the activity's fields with ButterKnife. inject
 * looks up each required view by id in source, casts it into the matching field, and attaches a
 * debounced click listener that forwards taps on the return row to onPersonpickLlGroupReturnClick.
 * reset nulls the same three fields after the base class's reset.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class PersonPickerClassGroupSelectActivity$$ViewInjector<T extends PersonPickerClassGroupSelectActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class views are bound first. A required view missing from the layout makes
    // findRequiredView fail, and its message includes the quoted field description.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.personpick_ll_group_return, "field 'personpickLlGroupReturn' and method 'onPersonpickLlGroupReturnClick'");
    target.personpickLlGroupReturn = finder.castView(view, R.id.personpick_ll_group_return, "field 'personpickLlGroupReturn'");
    // The debounced listener ignores rapid repeat clicks, so a quick double tap on the return row
    // does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPersonpickLlGroupReturnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.personpick_group_lv_data_list, "field 'personpickGroupLvDataList'");
    target.personpickGroupLvDataList = finder.castView(view, R.id.personpick_group_lv_data_list, "field 'personpickGroupLvDataList'");
    view = finder.findRequiredView(source, R.id.personpick_group_empty_view, "field 'personpickGroupEmptyView'");
    target.personpickGroupEmptyView = finder.castView(view, R.id.personpick_group_empty_view, "field 'personpickGroupEmptyView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.personpickLlGroupReturn = null;
    target.personpickGroupLvDataList = null;
    target.personpickGroupEmptyView = null;
  }
}
