/*
 * Binds the four child views of a LayoutNavEditHeader (left text, title, right text and title
 * image) to its fields. It makes clicks on the left and right texts call onLeftTextClick and
 * onRightTextClick. The title and title image get no listener. reset nulls the four fields but
 * leaves the click listeners on the views.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutNavEditHeader$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutNavEditHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362706, "field 'layoutHeaderEditTvLeftText' and method 'onLeftTextClick'");
    target.layoutHeaderEditTvLeftText = finder.castView(view, 2131362706, "field 'layoutHeaderEditTvLeftText'");
    // The anonymous listener captures target, which is why the parameter is final. Each view keeps
    // a reference to the target for as long as the view exists.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftTextClick();
        }
      });
    view = finder.findRequiredView(source, 2131362707, "field 'layoutHeaderEditTvTitle'");
    target.layoutHeaderEditTvTitle = finder.castView(view, 2131362707, "field 'layoutHeaderEditTvTitle'");
    view = finder.findRequiredView(source, 2131362709, "field 'layoutHeaderEditTvRightText' and method 'onRightTextClick'");
    target.layoutHeaderEditTvRightText = finder.castView(view, 2131362709, "field 'layoutHeaderEditTvRightText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRightTextClick();
        }
      });
    view = finder.findRequiredView(source, 2131362708, "field 'layoutHeaderEditIvTitleImage'");
    target.layoutHeaderEditIvTitleImage = finder.castView(view, 2131362708, "field 'layoutHeaderEditIvTitleImage'");
  }

  @Override public void reset(T target) {
    target.layoutHeaderEditTvLeftText = null;
    target.layoutHeaderEditTvTitle = null;
    target.layoutHeaderEditTvRightText = null;
    target.layoutHeaderEditIvTitleImage = null;
  }
}
