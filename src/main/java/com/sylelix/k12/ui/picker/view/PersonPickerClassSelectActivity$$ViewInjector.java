/*
 * Binds the four views of the class selection screen to PersonPickerClassSelectActivity with
 * ButterKnife. inject runs the base binding, then finds each view by id in source and casts it
 * into its field. Only the return row gets a click listener, which calls
 * onPersonpickLlClassReturnClick. reset clears the four fields after the base reset.
 */
package com.sylelix.k12.ui.picker.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class PersonPickerClassSelectActivity$$ViewInjector<T extends PersonPickerClassSelectActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The return label and the return row are separate views. The activity may replace the label's
    // text, while the row takes the taps.
    view = finder.findRequiredView(source, R.id.personpick_tv_class_return, "field 'personpickTvClassReturn'");
    target.personpickTvClassReturn = finder.castView(view, R.id.personpick_tv_class_return, "field 'personpickTvClassReturn'");
    view = finder.findRequiredView(source, R.id.personpick_ll_class_return, "field 'personpickLlClassReturn' and method 'onPersonpickLlClassReturnClick'");
    target.personpickLlClassReturn = finder.castView(view, R.id.personpick_ll_class_return, "field 'personpickLlClassReturn'");
    // The listener is debounced, so quick repeat taps on the row do not fire the handler again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPersonpickLlClassReturnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.personpick_tv_class_title, "field 'personpickTvClassTitle'");
    target.personpickTvClassTitle = finder.castView(view, R.id.personpick_tv_class_title, "field 'personpickTvClassTitle'");
    view = finder.findRequiredView(source, R.id.personpick_class_lv_list, "field 'personpickClassLvList'");
    target.personpickClassLvList = finder.castView(view, R.id.personpick_class_lv_list, "field 'personpickClassLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.personpickTvClassReturn = null;
    target.personpickLlClassReturn = null;
    target.personpickTvClassTitle = null;
    target.personpickClassLvList = null;
  }
}
