/*
 * Fills the Me entry row holder with its icon, title and red mark views by id, and nulls them on
 * reset; any missing id fails at inject.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class MeOpsAdapater$ViewHolder$$ViewInjector<T extends MeOpsAdapater.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_item_me_op_iv_icon, "field 'listviewItemMeOpIvIcon'");
    target.listviewItemMeOpIvIcon = finder.castView(view, R.id.listview_item_me_op_iv_icon, "field 'listviewItemMeOpIvIcon'");
    view = finder.findRequiredView(source, R.id.listview_item_me_op_tv_title, "field 'listviewItemMeOpTvTitle'");
    target.listviewItemMeOpTvTitle = finder.castView(view, R.id.listview_item_me_op_tv_title, "field 'listviewItemMeOpTvTitle'");
    // The red mark is kept as a plain View, since the adapter only changes its visibility.
    view = finder.findRequiredView(source, R.id.listview_item_me_op_v_red_mark, "field 'listviewItemMeOpVRedMark'");
    target.listviewItemMeOpVRedMark = view;
  }

  @Override public void reset(T target) {
    target.listviewItemMeOpIvIcon = null;
    target.listviewItemMeOpTvTitle = null;
    target.listviewItemMeOpVRedMark = null;
  }
}
