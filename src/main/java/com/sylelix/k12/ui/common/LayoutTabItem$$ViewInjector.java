/*
 * Binds the badge text, icon and label views of a LayoutTabItem from its inflated layout by fixed
 * view ids, and reset drops those references again.
 */
package com.sylelix.k12.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LayoutTabItem$$ViewInjector<T extends LayoutTabItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when no view carries this id, so inject
    // needs the item's layout already inflated.
    view = finder.findRequiredView(source, 2131362747, "field 'tabBadgeTxt'");
    target.tabBadgeTxt = finder.castView(view, 2131362747, "field 'tabBadgeTxt'");
    view = finder.findRequiredView(source, 2131362746, "field 'homeTabTabItemIv'");
    target.homeTabTabItemIv = finder.castView(view, 2131362746, "field 'homeTabTabItemIv'");
    view = finder.findRequiredView(source, 2131362748, "field 'homeTabTabItemTv'");
    target.homeTabTabItemTv = finder.castView(view, 2131362748, "field 'homeTabTabItemTv'");
  }

  @Override public void reset(T target) {
    target.tabBadgeTxt = null;
    target.homeTabTabItemIv = null;
    target.homeTabTabItemTv = null;
  }
}
