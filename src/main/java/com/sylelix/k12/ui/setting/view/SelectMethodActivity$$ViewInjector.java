/*
 * Binds SelectMethodActivity's list view and navigation header from the view hierarchy through
 * ButterKnife's Finder, after the BaseActivity injector binds its own fields. reset clears both
 * fields after the base reset so the activity stops holding the views. findRequiredView fails when
 * an id is missing, and the quoted field names only label that error.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class SelectMethodActivity$$ViewInjector<T extends SelectMethodActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362506, "field 'settingJoinClassMethodLvDataList'");
    target.settingJoinClassMethodLvDataList = finder.castView(view, 2131362506, "field 'settingJoinClassMethodLvDataList'");
    view = finder.findRequiredView(source, 2131362505, "field 'joinClassMethodNavHeaderEdit'");
    target.joinClassMethodNavHeaderEdit = finder.castView(view, 2131362505, "field 'joinClassMethodNavHeaderEdit'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.settingJoinClassMethodLvDataList = null;
    target.joinClassMethodNavHeaderEdit = null;
  }
}
