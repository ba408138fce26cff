/*
 * Binds the search bar and history grid of a CitySearchHeader from a view source; reset clears
 * both fields again.
 */
package com.sylelix.k12.ui.common.view.school;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class CitySearchHeader$$ViewInjector<T extends CitySearchHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.city_ll_search, "field 'cityLlSearch'");
    target.cityLlSearch = finder.castView(view, R.id.city_ll_search, "field 'cityLlSearch'");
    view = finder.findRequiredView(source, R.id.city_gv_search_history, "field 'cityGvSearchHistory'");
    target.cityGvSearchHistory = finder.castView(view, R.id.city_gv_search_history, "field 'cityGvSearchHistory'");
  }

  @Override public void reset(T target) {
    target.cityLlSearch = null;
    target.cityGvSearchHistory = null;
  }
}
