/*
 * Fills LayoutPersonListItem's avatar, title and bottom-border fields from the source by id, and
 * nulls all three in reset. Every lookup is required, so a layout lacking any of these ids fails
 * at binding.
 */
package com.sylelix.k12.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutPersonListItem$$ViewInjector<T extends LayoutPersonListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_image_view, "field 'personImageView'");
    target.personImageView = finder.castView(view, R.id.person_image_view, "field 'personImageView'");
    view = finder.findRequiredView(source, R.id.person_title, "field 'personTitle'");
    target.personTitle = finder.castView(view, R.id.person_title, "field 'personTitle'");
    view = finder.findRequiredView(source, R.id.listview_item_bottom_border, "field 'listviewItemBottomBorder'");
    // The border is stored as a plain View, so no cast is needed.
    target.listviewItemBottomBorder = view;
  }

  @Override public void reset(T target) {
    target.personImageView = null;
    target.personTitle = null;
    target.listviewItemBottomBorder = null;
  }
}
