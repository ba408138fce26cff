/*
 * ButterKnife injector for the school-list row holder. It binds the school-name TextView and the
 * district TextView and nulls both on reset.
 */
package com.sylelix.k12.ui.common.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class SchoolCommonListAdapter$ViewHolder$$ViewInjector<T extends SchoolCommonListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the row layout lacks either id, so both views must exist in the
    // inflated row.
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
