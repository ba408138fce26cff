/*
 * Binds and unbinds the sectionTitle TextView of a LayoutPersonListSection: inject finds the view
 * by id in the source and casts it into the field, and reset sets the field back to null.
 */
package com.sylelix.k12.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LayoutPersonListSection$$ViewInjector<T extends LayoutPersonListSection> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is missing; the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, 2131362540, "field 'sectionTitle'");
    target.sectionTitle = finder.castView(view, 2131362540, "field 'sectionTitle'");
  }

  @Override public void reset(T target) {
    target.sectionTitle = null;
  }
}
