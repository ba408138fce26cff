/*
 * Binds the child-teacher activity's return button, title, list and empty view by resource id
 * after the base activity's views. Return clicks are routed to onPersonpickLlChildReturnClick.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class PersonPickerChildTeacherActivity$$ViewInjector<T extends com.sylelix.k12.ui.picker.view.PersonPickerChildTeacherActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the base activity's views before these four.
    super.inject(finder, target, source);
    View view;
    // The description names both the field and the click method, so a missing view reports both.
    view = finder.findRequiredView(source, 2131362385, "field 'personpickLlChildReturn' and method 'onPersonpickLlChildReturnClick'");
    target.personpickLlChildReturn = finder.castView(view, 2131362385, "field 'personpickLlChildReturn'");
    // Debounced, so a quick double tap on return calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPersonpickLlChildReturnClick();
      }
    });
    view = finder.findRequiredView(source, 2131362387, "field 'personpickTvChildTitle'");
    target.personpickTvChildTitle = finder.castView(view, 2131362387, "field 'personpickTvChildTitle'");
    view = finder.findRequiredView(source, 2131362388, "field 'personpickChildLvDataList'");
    target.personpickChildLvDataList = finder.castView(view, 2131362388, "field 'personpickChildLvDataList'");
    view = finder.findRequiredView(source, 2131362389, "field 'personpickChildEmptyView'");
    target.personpickChildEmptyView = finder.castView(view, 2131362389, "field 'personpickChildEmptyView'");
  }

  @Override public void reset(T target) {
    // Clears the base activity's fields first and then the four bound here.
    super.reset(target);
    target.personpickLlChildReturn = null;
    target.personpickTvChildTitle = null;
    target.personpickChildLvDataList = null;
    target.personpickChildEmptyView = null;
  }
}
