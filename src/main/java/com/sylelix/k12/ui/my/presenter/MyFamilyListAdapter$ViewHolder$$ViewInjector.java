/*
 * Binds the family-list row holder's six view fields to views found by id in a row, and nulls them
 * again in reset. inject is reached through ButterKnife.inject from the holder's constructor, once
 * per newly inflated row, so recycled rows reuse the bound holder instead of repeating these
 * lookups.
 */
package com.sylelix.k12.ui.my.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class MyFamilyListAdapter$ViewHolder$$ViewInjector<T extends MyFamilyListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails with the quoted field description when the row lacks that
     * id. Each castView call fails when the view there is not of the field's declared type, so the
     * layout and the holder must change together.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview_item_myfamily_iv_user_photo, "field 'listviewItemMyfamilyIvUserPhoto'");
        target.listviewItemMyfamilyIvUserPhoto = (UserIconImageView) finder.castView(view, R.id.listview_item_myfamily_iv_user_photo, "field 'listviewItemMyfamilyIvUserPhoto'");
        view = finder.findRequiredView(source, R.id.listview_item_myfamily_tv_nick_name, "field 'listviewItemMyfamilyTvNickName'");
        target.listviewItemMyfamilyTvNickName = (TextView) finder.castView(view, R.id.listview_item_myfamily_tv_nick_name, "field 'listviewItemMyfamilyTvNickName'");
        view = finder.findRequiredView(source, R.id.listview_item_myfamily_tv_name, "field 'listviewItemMyfamilyTvName'");
        target.listviewItemMyfamilyTvName = (TextView) finder.castView(view, R.id.listview_item_myfamily_tv_name, "field 'listviewItemMyfamilyTvName'");
        view = finder.findRequiredView(source, R.id.listview_item_myfamily_tv_login_id, "field 'listviewItemMyfamilyTvLoginId'");
        target.listviewItemMyfamilyTvLoginId = (TextView) finder.castView(view, R.id.listview_item_myfamily_tv_login_id, "field 'listviewItemMyfamilyTvLoginId'");
        view = finder.findRequiredView(source, R.id.listview_item_myfamily_tv_class_name, "field 'listviewItemMyfamilyTvClassName'");
        target.listviewItemMyfamilyTvClassName = (TextView) finder.castView(view, R.id.listview_item_myfamily_tv_class_name, "field 'listviewItemMyfamilyTvClassName'");
        // The accessory-mark field is spelled listViewItem with a capital V, unlike the other
        // five, and its description string follows that spelling.
        view = finder.findRequiredView(source, R.id.listview_item_myfamily_iv_accessory_mark, "field 'listViewItemMyfamilyIvAccessoryMark'");
        target.listViewItemMyfamilyIvAccessoryMark = (ImageView) finder.castView(view, R.id.listview_item_myfamily_iv_accessory_mark, "field 'listViewItemMyfamilyIvAccessoryMark'");
    }

    /**
     * Nulls the same six fields that inject set.
     */
    @Override public void reset(T target) {
        target.listviewItemMyfamilyIvUserPhoto = null;
        target.listviewItemMyfamilyTvNickName = null;
        target.listviewItemMyfamilyTvName = null;
        target.listviewItemMyfamilyTvLoginId = null;
        target.listviewItemMyfamilyTvClassName = null;
        target.listViewItemMyfamilyIvAccessoryMark = null;
    }
}
