/*
 * Binds the three child views of a LayoutImage. inject looks up each required view in the source,
 * casts it and stores it in the matching package-visible field. reset sets those same fields back
 * to null, so the target no longer holds the views.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;

public class LayoutImage$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362684, "field 'image'");
    target.image = finder.castView(view, 2131362684, "field 'image'");
    view = finder.findRequiredView(source, 2131362686, "field 'imageLoading'");
    target.imageLoading = finder.castView(view, 2131362686, "field 'imageLoading'");
    view = finder.findRequiredView(source, 2131362685, "field 'imageLlLoading'");
    target.imageLlLoading = finder.castView(view, 2131362685, "field 'imageLlLoading'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.imageLoading = null;
    target.imageLlLoading = null;
  }
}
