/*
 * Fills GroupsActivity's list and empty-view fields from the source after the base activity's own
 * bindings, and sets both back to null in reset so the target no longer holds those views.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupsActivity$$ViewInjector<T extends GroupsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when no view with this id exists, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, 2131361979, "field 'contactGroupsEmptyView'");
    target.contactGroupsEmptyView = finder.castView(view, 2131361979, "field 'contactGroupsEmptyView'");
    view = finder.findRequiredView(source, 2131361978, "field 'contactGroupsLvList'");
    target.contactGroupsLvList = finder.castView(view, 2131361978, "field 'contactGroupsLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactGroupsEmptyView = null;
    target.contactGroupsLvList = null;
  }
}
