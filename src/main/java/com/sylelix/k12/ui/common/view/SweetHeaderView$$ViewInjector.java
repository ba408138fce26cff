/*
 * Looks up the pull and refresh images inside a SweetHeaderView and stores them in its fields.
 * Both views are required, so a missing one fails during inject, and reset nulls both. Unlike the
 * activity injectors, it has no parent injector to call.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SweetHeaderView$$ViewInjector<T extends com.sylelix.k12.ui.common.view.SweetHeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362743, "field 'pulllistviewIvPull'");
    target.pulllistviewIvPull = finder.castView(view, 2131362743, "field 'pulllistviewIvPull'");
    view = finder.findRequiredView(source, 2131362744, "field 'pulllistviewIvRefresh'");
    target.pulllistviewIvRefresh = finder.castView(view, 2131362744, "field 'pulllistviewIvRefresh'");
  }

  @Override public void reset(T target) {
    target.pulllistviewIvPull = null;
    target.pulllistviewIvRefresh = null;
  }
}
