/*
 * Binds the two views of the school selector header to the target's fields by id. inject looks up
 * each required view in source and casts it to the field's type, so a missing id or wrong view
 * type fails at inject time rather than later. reset nulls both fields so the target drops its
 * view references.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutSchoolSelectorHeader$$ViewInjector<T extends LayoutSchoolSelectorHeader>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_school_selector_header_tips, "field 'commonSchoolSelectorHeaderTips'");
    target.commonSchoolSelectorHeaderTips = finder.castView(view, R.id.common_school_selector_header_tips, "field 'commonSchoolSelectorHeaderTips'");
    view = finder.findRequiredView(source, R.id.common_school_selector_header_search, "field 'commonSchoolSelectorHeaderSearch'");
    target.commonSchoolSelectorHeaderSearch = finder.castView(view, R.id.common_school_selector_header_search, "field 'commonSchoolSelectorHeaderSearch'");
  }

  @Override public void reset(T target) {
    target.commonSchoolSelectorHeaderTips = null;
    target.commonSchoolSelectorHeaderSearch = null;
  }
}
