/*
 * Fills LayoutPersonSelectItem's avatar, title, checkbox and bottom-border fields from the source
 * by id, and nulls all four in reset. Each lookup is required, so a layout lacking any of these
 * ids fails at binding. The three typed views are checked against their field types by castView.
 */
package com.sylelix.k12.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutPersonSelectItem$$ViewInjector<T extends LayoutPersonSelectItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_person_select_item_iv_image, "field 'layoutPersonSelectItemIvImage'");
    target.layoutPersonSelectItemIvImage = finder.castView(view, R.id.layout_person_select_item_iv_image, "field 'layoutPersonSelectItemIvImage'");
    view = finder.findRequiredView(source, R.id.layout_person_select_item_tv_title, "field 'layoutPersonSelectItemTvTitle'");
    target.layoutPersonSelectItemTvTitle = finder.castView(view, R.id.layout_person_select_item_tv_title, "field 'layoutPersonSelectItemTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_person_select_item_cb_checked, "field 'layoutPersonSelectItemCbChecked'");
    target.layoutPersonSelectItemCbChecked = finder.castView(view, R.id.layout_person_select_item_cb_checked, "field 'layoutPersonSelectItemCbChecked'");
    view = finder.findRequiredView(source, R.id.layout_person_select_item_v_bottom_border, "field 'layoutPersonSelectItemVBottomBorder'");
    // The border needs no cast because its field is a plain View.
    target.layoutPersonSelectItemVBottomBorder = view;
  }

  @Override public void reset(T target) {
    target.layoutPersonSelectItemIvImage = null;
    target.layoutPersonSelectItemTvTitle = null;
    target.layoutPersonSelectItemCbChecked = null;
    target.layoutPersonSelectItemVBottomBorder = null;
  }
}
