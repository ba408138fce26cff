/*
 * Binds five child views of a LayoutNavHeader to its fields and installs click handlers. The left
 * icon and left title call onLeftIconClick and onLeftTitleClick, and a sixth view calls
 * onRightClick. That sixth view is looked up only for its click and is stored in no field. reset
 * therefore nulls only the five fields and leaves every listener in place.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutNavHeader$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutNavHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362702, "field 'layoutHeaderTvTitle'");
    target.layoutHeaderTvTitle = finder.castView(view, 2131362702, "field 'layoutHeaderTvTitle'");
    view = finder.findRequiredView(source, 2131362705, "field 'layoutHeaderIvRightIcon'");
    target.layoutHeaderIvRightIcon = finder.castView(view, 2131362705, "field 'layoutHeaderIvRightIcon'");
    view = finder.findRequiredView(source, 2131362700, "field 'layoutHeaderTvLeftIcon' and method 'onLeftIconClick'");
    target.layoutHeaderTvLeftIcon = finder.castView(view, 2131362700, "field 'layoutHeaderTvLeftIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftIconClick();
        }
      });
    // The left icon and left title each get their own handler, but both handlers report through
    // the same listener callback.
    view = finder.findRequiredView(source, 2131362701, "field 'layoutHeaderTvLeftTitle' and method 'onLeftTitleClick'");
    target.layoutHeaderTvLeftTitle = finder.castView(view, 2131362701, "field 'layoutHeaderTvLeftTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftTitleClick();
        }
      });
    view = finder.findRequiredView(source, 2131362703, "field 'layoutHeaderIvTitleImage'");
    target.layoutHeaderIvTitleImage = finder.castView(view, 2131362703, "field 'layoutHeaderIvTitleImage'");
    // The view is looked up as required even though it is not assigned. If the layout lacks it,
    // inject fails here instead of leaving the right action without a handler.
    view = finder.findRequiredView(source, 2131362704, "method 'onRightClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRightClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.layoutHeaderTvTitle = null;
    target.layoutHeaderIvRightIcon = null;
    target.layoutHeaderTvLeftIcon = null;
    target.layoutHeaderTvLeftTitle = null;
    target.layoutHeaderIvTitleImage = null;
  }
}
