/*
 * Binds three views of the catalog selector layout onto CatalogSelectorActivity's fields, after
 * the base activity's own bindings, and clears them again on reset. findRequiredView raises an
 * error that quotes the field name when an id is missing, and castView checks the view's type
 * against the field.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class CatalogSelectorActivity$$ViewInjector<T extends CatalogSelectorActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.common_catalog_selector_nav_edit_header, "field 'commonCatalogSelectorNavEditHeader'");
    target.commonCatalogSelectorNavEditHeader = finder.castView(view, R.id.common_catalog_selector_nav_edit_header, "field 'commonCatalogSelectorNavEditHeader'");
    view = finder.findRequiredView(source, R.id.common_catalog_tv_mark, "field 'commonCatalogTvMark'");
    target.commonCatalogTvMark = finder.castView(view, R.id.common_catalog_tv_mark, "field 'commonCatalogTvMark'");
  }

  /**
   * Runs the base reset first, then nulls the three fields so the activity no longer holds the
   * views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.listView = null;
    target.commonCatalogSelectorNavEditHeader = null;
    target.commonCatalogTvMark = null;
  }
}
