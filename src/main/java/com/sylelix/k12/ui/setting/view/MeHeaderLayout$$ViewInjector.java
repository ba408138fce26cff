/*
 * Binds the photo, real-name and login-ID views of a MeHeaderLayout by id, and reset sets all
 * three fields back to null.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class MeHeaderLayout$$ViewInjector<T extends MeHeaderLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeMeHeaderIvUserPhoto, "field 'homeMeHeaderIvUserPhoto'");
    // The photo view is cast to UserIconImageView, so the view with this id must be of that type
    // or the cast fails.
    target.homeMeHeaderIvUserPhoto = (UserIconImageView) finder.castView(view, R.id.homeMeHeaderIvUserPhoto, "field 'homeMeHeaderIvUserPhoto'");
    view = finder.findRequiredView(source, R.id.homeMeHeaderTvRealName, "field 'homeMeHeaderTvRealName'");
    target.homeMeHeaderTvRealName = (TextView) finder.castView(view, R.id.homeMeHeaderTvRealName, "field 'homeMeHeaderTvRealName'");
    view = finder.findRequiredView(source, R.id.homeMeHeaderTvLoginId, "field 'homeMeHeaderTvLoginId'");
    target.homeMeHeaderTvLoginId = (TextView) finder.castView(view, R.id.homeMeHeaderTvLoginId, "field 'homeMeHeaderTvLoginId'");
  }

  /**
   * Clearing the fields drops the view references; a later setValues call would then fail on the
   * null fields.
   */
  @Override public void reset(T target) {
    target.homeMeHeaderIvUserPhoto = null;
    target.homeMeHeaderTvRealName = null;
    target.homeMeHeaderTvLoginId = null;
  }
}
