/*
 * Binds GroupCreateClassSelectActivity's course list view after the base activity's views, and
 * clears it again on reset. findRequiredView throws if the layout lacks the id.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupCreateClassSelectActivity$$ViewInjector<T extends GroupCreateClassSelectActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are bound before this class's own.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.selector_classroomlist_lv_main, "field 'selectorClassRoomListLvMain'");
    target.selectorClassRoomListLvMain = finder.castView(view, R.id.selector_classroomlist_lv_main, "field 'selectorClassRoomListLvMain'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.selectorClassRoomListLvMain = null;
  }
}
