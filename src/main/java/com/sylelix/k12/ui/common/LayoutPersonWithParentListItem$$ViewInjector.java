/*
 * Fills LayoutPersonWithParentListItem's avatar and title fields from the source by id, and nulls
 * both in reset. Both views are required at binding, and castView checks each against its field
 * type.
 */
package com.sylelix.k12.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutPersonWithParentListItem$$ViewInjector<T extends LayoutPersonWithParentListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_image_view, "field 'personImageView'");
    target.personImageView = finder.castView(view, R.id.person_image_view, "field 'personImageView'");
    view = finder.findRequiredView(source, R.id.person_title, "field 'personTitle'");
    target.personTitle = finder.castView(view, R.id.person_title, "field 'personTitle'");
  }

  @Override public void reset(T target) {
    target.personImageView = null;
    target.personTitle = null;
  }
}
