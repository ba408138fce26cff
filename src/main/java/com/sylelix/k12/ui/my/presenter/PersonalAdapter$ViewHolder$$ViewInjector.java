/*
 * Binds the eight view fields of PersonalAdapter.ViewHolder to the views inside a list row, and
 * clears them again. inject runs through the fields in a fixed order. For each one it finds the
 * view with that field's id under source, then casts the view to the field's declared type. reset
 * sets every one of those fields back to null. The pairing is by id, so each id used here must
 * match the @InjectView annotation on the matching ViewHolder field.
 */
package com.sylelix.k12.ui.my.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class PersonalAdapter$ViewHolder$$ViewInjector<T extends PersonalAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must be present in the row layout. findRequiredView fails with an error that quotes
   * the field description string when the view is missing, and castView fails in the same way when
   * the view's type doesn't match the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myhomework_iv_list_item_portrait, "field 'myhomeworkIvListItemPortrait'");
    // The cast target is the field's own type. This is how myhomeworkIvListItemPortrait gets a
    // UserIconImageView and myhomeworkTvListItemImage gets a LayoutImage, while the other six
    // fields get plain TextViews.
    target.myhomeworkIvListItemPortrait = finder.castView(view, R.id.myhomework_iv_list_item_portrait, "field 'myhomeworkIvListItemPortrait'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_title, "field 'myhomeworkTvListItemTitle'");
    target.myhomeworkTvListItemTitle = finder.castView(view, R.id.myhomework_tv_list_item_title, "field 'myhomeworkTvListItemTitle'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_class_and_course, "field 'myhomeworkTvListItemClassAndCourse'");
    target.myhomeworkTvListItemClassAndCourse = finder.castView(view, R.id.myhomework_tv_list_item_class_and_course, "field 'myhomeworkTvListItemClassAndCourse'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_date, "field 'myhomeworkTvListItemDate'");
    target.myhomeworkTvListItemDate = finder.castView(view, R.id.myhomework_tv_list_item_date, "field 'myhomeworkTvListItemDate'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_image, "field 'myhomeworkTvListItemImage'");
    target.myhomeworkTvListItemImage = finder.castView(view, R.id.myhomework_tv_list_item_image, "field 'myhomeworkTvListItemImage'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_topic, "field 'myhomeworkTvListItemTopic'");
    target.myhomeworkTvListItemTopic = finder.castView(view, R.id.myhomework_tv_list_item_topic, "field 'myhomeworkTvListItemTopic'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_desc, "field 'myhomeworkTvListItemDesc'");
    target.myhomeworkTvListItemDesc = finder.castView(view, R.id.myhomework_tv_list_item_desc, "field 'myhomeworkTvListItemDesc'");
    view = finder.findRequiredView(source, R.id.myhomework_tv_list_item_submit_info, "field 'myhomeworkTvListItemSubmitInfo'");
    target.myhomeworkTvListItemSubmitInfo = finder.castView(view, R.id.myhomework_tv_list_item_submit_info, "field 'myhomeworkTvListItemSubmitInfo'");
  }

  /**
   * This clears the same eight fields that inject sets, so the holder no longer points at the
   * row's views after a reset.
   */
  @Override public void reset(T target) {
    target.myhomeworkIvListItemPortrait = null;
    target.myhomeworkTvListItemTitle = null;
    target.myhomeworkTvListItemClassAndCourse = null;
    target.myhomeworkTvListItemDate = null;
    target.myhomeworkTvListItemImage = null;
    target.myhomeworkTvListItemTopic = null;
    target.myhomeworkTvListItemDesc = null;
    target.myhomeworkTvListItemSubmitInfo = null;
  }
}
