/*
 * Binds the activity's list view by its id and clears it again on reset, after first letting the
 * BaseActivity injector handle the inherited fields.
 */
package com.sylelix.k12.ui.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class JoinClassByPhoneActivity$$ViewInjector<T extends JoinClassByPhoneActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain this list.
    view = finder.findRequiredView(source, R.id.joinClassByPhoneDataList, "field 'joinClassByPhoneDataList'");
    target.joinClassByPhoneDataList = (LoadMoreListView) finder.castView(view, R.id.joinClassByPhoneDataList, "field 'joinClassByPhoneDataList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.joinClassByPhoneDataList = null;
  }
}
