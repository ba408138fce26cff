/*
 * Binds EmptyView's four view fields. inject looks up each required view by its numeric id in the
 * source, fails with the given description if one is absent, and casts it to the field's type,
 * while reset nulls the same fields. No click handler is bound here, since the button's listener
 * comes from setBtnOnClickListener.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EmptyView$$ViewInjector<T extends com.sylelix.k12.ui.common.view.EmptyView> implements ButterKnife.Injector<T>{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362557, "field 'emptyViewImage'");
    target.emptyViewImage = (ImageView) finder.castView(view, 2131362557, "field 'emptyViewImage'");
    view = finder.findRequiredView(source, 2131362558, "field 'emptyViewMessage'");
    target.emptyViewMessage = (TextView) finder.castView(view, 2131362558, "field 'emptyViewMessage'");
    view = finder.findRequiredView(source, 2131362559, "field 'emptyViewBtn'");
    target.emptyViewBtn = (TextView) finder.castView(view, 2131362559, "field 'emptyViewBtn'");
    view = finder.findRequiredView(source, 2131362556, "field 'emptyLl'");
    target.emptyLl = (LinearLayout) finder.castView(view, 2131362556, "field 'emptyLl'");
  }

  @Override
  public void reset(T target) {
    target.emptyViewImage = null;
    target.emptyViewMessage = null;
    target.emptyViewBtn = null;
    target.emptyLl = null;
  }
}
