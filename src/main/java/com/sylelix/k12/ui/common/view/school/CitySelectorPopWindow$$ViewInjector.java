/*
 * Binds the cancel and finish buttons and the three wheel views of a CitySelectorPopWindow, and
 * routes the button clicks to the window's handler methods; reset clears all five fields.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class CitySelectorPopWindow$$ViewInjector<T extends CitySelectorPopWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the layout lacks the id, so all
    // five views must exist even when a level hides some wheels.
    view = finder.findRequiredView(source, R.id.city_selector_btn_cancel, "field 'citySelectorBtnCancel' and method 'onCitySelectorBtnCancelClick'");
    target.citySelectorBtnCancel = finder.castView(view, R.id.city_selector_btn_cancel, "field 'citySelectorBtnCancel'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on cancel runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCitySelectorBtnCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.city_selector_btn_finish, "field 'citySelectorBtnFinish' and method 'onCitySelectorBtnFinishClick'");
    target.citySelectorBtnFinish = finder.castView(view, R.id.city_selector_btn_finish, "field 'citySelectorBtnFinish'");
    // The finish button gets the same debouncing and calls onCitySelectorBtnFinishClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCitySelectorBtnFinishClick();
        }
      });
    view = finder.findRequiredView(source, R.id.options1, "field 'options1'");
    target.options1 = finder.castView(view, R.id.options1, "field 'options1'");
    view = finder.findRequiredView(source, R.id.options2, "field 'options2'");
    target.options2 = finder.castView(view, R.id.options2, "field 'options2'");
    view = finder.findRequiredView(source, R.id.options3, "field 'options3'");
    target.options3 = finder.castView(view, R.id.options3, "field 'options3'");
  }

  @Override public void reset(T target) {
    target.citySelectorBtnCancel = null;
    target.citySelectorBtnFinish = null;
    target.options1 = null;
    target.options2 = null;
    target.options3 = null;
  }
}
