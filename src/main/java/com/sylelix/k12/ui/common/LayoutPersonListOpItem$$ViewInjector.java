/*
 * Fills LayoutPersonListOpItem's image and title fields from the source by id, and nulls both in
 * reset. Both views are required, so a layout missing either id fails at binding.
 */
package com.sylelix.k12.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutPersonListOpItem$$ViewInjector<T extends LayoutPersonListOpItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.op_image_view, "field 'opImageView'");
    target.opImageView = finder.castView(view, R.id.op_image_view, "field 'opImageView'");
    view = finder.findRequiredView(source, R.id.op_title, "field 'opTitle'");
    target.opTitle = finder.castView(view, R.id.op_title, "field 'opTitle'");
  }

  @Override public void reset(T target) {
    target.opImageView = null;
    target.opTitle = null;
  }
}
