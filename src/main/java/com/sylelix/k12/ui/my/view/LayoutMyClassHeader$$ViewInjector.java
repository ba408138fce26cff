/*
 * Binds the one school text view of the class header by resource id, clears it on reset, and fails
 * in inject if the view is missing.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;

import butterknife.ButterKnife;

public class LayoutMyClassHeader$$ViewInjector<T extends LayoutMyClassHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, 2131362258, "field 'myClassHeaderSchool'");
    target.myClassHeaderSchool = finder.castView(view, 2131362258, "field 'myClassHeaderSchool'");
  }

  @Override public void reset(T target) {
    target.myClassHeaderSchool = null;
  }
}
