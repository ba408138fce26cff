/*
 * Binds the two view fields of GroupsStudentActivity on top of the base activity's bindings.
 * inject looks up each required view in the source by id, casts it to the field's type and stores
 * it. reset clears both fields back to null after the base reset.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;

public class GroupsStudentActivity$$ViewInjector<T extends GroupsStudentActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Base bindings run first, so inherited fields are set before these two are.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, 2131361979, "field 'contactGroupsEmptyView'");
    target.contactGroupsEmptyView = (EmptyView) finder.castView(view, 2131361979, "field 'contactGroupsEmptyView'");
    view = (View) finder.findRequiredView(source, 2131361978, "field 'contactGroupsLvList'");
    target.contactGroupsLvList = (ListView) finder.castView(view, 2131361978, "field 'contactGroupsLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactGroupsEmptyView = null;
    target.contactGroupsLvList = null;
  }
}
