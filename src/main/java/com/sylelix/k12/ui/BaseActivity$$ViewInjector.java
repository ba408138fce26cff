/*
 * Binds BaseActivity's optional nav header. inject looks up R.id.common_nav_header in the source
 * and leaves the field null when the layout lacks it; reset clears the field again.
 */
package com.sylelix.k12.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;

public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.common_nav_header, null);
    target.commonNavHeader = finder.castView(view, R.id.common_nav_header, "field 'commonNavHeader'");
  }

  @Override public void reset(T target) {
    target.commonNavHeader = null;
  }
}
