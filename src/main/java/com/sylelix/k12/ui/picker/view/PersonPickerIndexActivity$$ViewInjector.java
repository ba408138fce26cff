/*
 * Binds the person picker activity's six view fields and its two click handlers through the
 * ButterKnife Finder, after the base activity has bound its own views. inject looks up each
 * required view in source and casts it into the matching field, and reset sets the same six fields
 * back to null. The cancel and finish views also get debouncing click listeners that call the
 * activity's handlers.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;

public class PersonPickerIndexActivity$$ViewInjector<T extends PersonPickerIndexActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first, so anything it binds is already set before this subclass adds
    // its fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming this field and method when the view is absent,
    // so a layout without it breaks binding at once rather than later.
    view = finder.findRequiredView(source, 2131362403, "field 'personpickTvCancel' and method 'onPersonpickTvCancelClick'");
    target.personpickTvCancel = finder.castView(view, 2131362403, "field 'personpickTvCancel'");
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not run the
    // cancel handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPersonpickTvCancelClick();
      }
    });
    view = finder.findRequiredView(source, 2131362405, "field 'personpickTvFinish' and method 'onPersonpickTvFinishClick'");
    target.personpickTvFinish = finder.castView(view, 2131362405, "field 'personpickTvFinish'");
    // The finish handler is debounced the same way, so one tap submits the selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPersonpickTvFinishClick();
      }
    });
    view = finder.findRequiredView(source, 2131362407, "field 'personpickLvDatalist'");
    target.personpickLvDatalist = finder.castView(view, 2131362407, "field 'personpickLvDatalist'");
    view = finder.findRequiredView(source, 2131362408, "field 'personpickSideBar'");
    target.personpickSideBar = finder.castView(view, 2131362408, "field 'personpickSideBar'");
    view = finder.findRequiredView(source, 2131362404, "field 'personpickTvTitle'");
    target.personpickTvTitle = finder.castView(view, 2131362404, "field 'personpickTvTitle'");
    view = finder.findRequiredView(source, 2131362406, "field 'personpickLlSearch'");
    target.personpickLlSearch = finder.castView(view, 2131362406, "field 'personpickLlSearch'");
  }

  /**
   * Clearing the fields after the base reset stops the activity from holding on to views once it
   * has been unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.personpickTvCancel = null;
    target.personpickTvFinish = null;
    target.personpickLvDatalist = null;
    target.personpickSideBar = null;
    target.personpickTvTitle = null;
    target.personpickLlSearch = null;
  }
}
