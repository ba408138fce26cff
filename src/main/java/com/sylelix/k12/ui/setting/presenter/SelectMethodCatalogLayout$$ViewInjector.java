/*
 * Binds SelectMethodCatalogLayout's single name text view from its layout, failing if that view is
 * missing; reset sets the field back to null.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectMethodCatalogLayout$$ViewInjector<T extends SelectMethodCatalogLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The description string names the field in the error raised when the view is absent or has
    // the wrong type.
    view = finder.findRequiredView(source, 2131362797, "field 'joinClassMethodItemCatalogTvName'");
    target.joinClassMethodItemCatalogTvName = finder.castView(view, 2131362797, "field 'joinClassMethodItemCatalogTvName'");
  }

  @Override public void reset(T target) {

    target.joinClassMethodItemCatalogTvName = null;
  }
}
