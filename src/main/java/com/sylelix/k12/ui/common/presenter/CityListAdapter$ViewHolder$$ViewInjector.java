/*
 * ButterKnife injector for the city-list row holder: it finds the row's title TextView by id and
 * assigns it to the holder field, failing if the layout lacks that id.
 */
package com.sylelix.k12.ui.common.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class CityListAdapter$ViewHolder$$ViewInjector<T extends CityListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_city_selector_title, "field 'commonTvCitySelectorTitle'");
    target.commonTvCitySelectorTitle = finder.castView(view, R.id.common_tv_city_selector_title, "field 'commonTvCitySelectorTitle'");
  }

  /**
   * Clears the field so the holder no longer references the view.
   */
  @Override public void reset(T target) {
    target.commonTvCitySelectorTitle = null;
  }
}
