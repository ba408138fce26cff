/*
 * Binds and unbinds PersonInfoFamilyItemView's three child views. inject finds the nickname text,
 * the user photo and the name text by id in the source and casts each one into its field; reset
 * sets all three to null. It implements ButterKnife.Injector directly and runs no parent bindings.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class PersonInfoFamilyItemView$$ViewInjector<T extends PersonInfoFamilyItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if its id is missing, so the
    // inflated layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.person_info_family_item_tv_nickName, "field 'personInfoFamilyItemTvNickName'");
    target.personInfoFamilyItemTvNickName = finder.castView(view, R.id.person_info_family_item_tv_nickName, "field 'personInfoFamilyItemTvNickName'");
    view = finder.findRequiredView(source, R.id.person_info_family_item_iv_userPhoto, "field 'personInfoFamilyItemIvUserPhoto'");
    target.personInfoFamilyItemIvUserPhoto = finder.castView(view, R.id.person_info_family_item_iv_userPhoto, "field 'personInfoFamilyItemIvUserPhoto'");
    view = finder.findRequiredView(source, R.id.person_info_family_item_tv_name, "field 'personInfoFamilyItemTvName'");
    target.personInfoFamilyItemTvName = finder.castView(view, R.id.person_info_family_item_tv_name, "field 'personInfoFamilyItemTvName'");
  }

  @Override public void reset(T target) {
    target.personInfoFamilyItemTvNickName = null;
    target.personInfoFamilyItemIvUserPhoto = null;
    target.personInfoFamilyItemTvName = null;
  }
}
