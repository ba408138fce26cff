/*
 * Binds the classroom list view from the activity's layout into SelectorClassRoomListActivity,
 * after BaseActivity's injector handles the inherited fields. reset mirrors inject, so the field
 * holds no view once the activity is torn down.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class SelectorClassRoomListActivity$$ViewInjector<T extends com.sylelix.k12.ui.common.view.SelectorClassRoomListActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362473, "field 'selectorClassRoomListLvMain'");
    target.selectorClassRoomListLvMain = finder.castView(view, 2131362473, "field 'selectorClassRoomListLvMain'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.selectorClassRoomListLvMain = null;
  }
}
