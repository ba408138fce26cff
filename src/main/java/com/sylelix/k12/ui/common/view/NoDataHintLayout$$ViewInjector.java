/*
 * Binds the image and text views of NoDataHintLayout from a finder source and nulls them on reset.
 * Unlike the activity binders, it has no base class binding to run first.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;

public class NoDataHintLayout$$ViewInjector<T extends com.sylelix.k12.ui.common.view.NoDataHintLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362663, "field 'layoutIvNoDataImage'");
    target.layoutIvNoDataImage = finder.castView(view, 2131362663, "field 'layoutIvNoDataImage'");
    view = finder.findRequiredView(source, 2131362664, "field 'layoutTvNoDataText'");
    target.layoutTvNoDataText = finder.castView(view, 2131362664, "field 'layoutTvNoDataText'");
  }

  @Override public void reset(T target) {
    target.layoutIvNoDataImage = null;
    target.layoutTvNoDataText = null;
  }
}
