/*
 * Binds GroupsActivity's empty view and list view from a view source after the base injector runs.
 * Each is a required view cast to its field type, so a missing view stops binding with an error
 * that names the field. reset sets the same two fields back to null after the base reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;

public class GroupsActivity$$ViewInjector<T extends com.sylelix.k12.ui.contact.view.GroupsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361911, "field 'contactGroupsEmptyView'");
    target.contactGroupsEmptyView = (EmptyView) finder.castView(view, 2131361911, "field 'contactGroupsEmptyView'");
    view = finder.findRequiredView(source, 2131361910, "field 'contactGroupsLvList'");
    target.contactGroupsLvList = (ListView) finder.castView(view, 2131361910, "field 'contactGroupsLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactGroupsEmptyView = null;
    target.contactGroupsLvList = null;
  }
}
