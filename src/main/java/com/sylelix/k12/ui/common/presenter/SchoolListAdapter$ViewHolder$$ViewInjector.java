/*
 * Binds the two TextViews of a school row into a SchoolListAdapter.ViewHolder: inject looks up
 * each view by id in the inflated row, casts it and stores it in the holder field, and reset
 * clears both fields. findRequiredView fails with the quoted field name when the row lacks one of
 * the ids.
 */
package com.sylelix.k12.ui.common.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class SchoolListAdapter$ViewHolder$$ViewInjector<T extends SchoolListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_school_selector_title, "field 'commonTvSchoolSelectorTitle'");
    target.commonTvSchoolSelectorTitle = finder.castView(view, R.id.common_tv_school_selector_title, "field 'commonTvSchoolSelectorTitle'");
    view = finder.findRequiredView(source, R.id.common_tv_school_selector_district, "field 'commonTvSchoolSelectorDistrict'");
    target.commonTvSchoolSelectorDistrict = finder.castView(view, R.id.common_tv_school_selector_district, "field 'commonTvSchoolSelectorDistrict'");
  }

  @Override public void reset(T target) {
    target.commonTvSchoolSelectorTitle = null;
    target.commonTvSchoolSelectorDistrict = null;
  }
}
