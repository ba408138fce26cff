/*
 * Binds the activity's header view and member list from the layout by id when injected, and clears
 * both references on reset, after the base injector has handled the inherited bindings.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupLeaderSetActivity$$ViewInjector<T extends GroupLeaderSetActivity>
    extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, and castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, 2131361947, "field 'groupLeaderSetHeaderEdit'");
    target.groupLeaderSetHeaderEdit = finder.castView(view, 2131361947, "field 'groupLeaderSetHeaderEdit'");
    view = finder.findRequiredView(source, 2131361948, "field 'groupSetLvMember'");
    target.groupSetLvMember = finder.castView(view, 2131361948, "field 'groupSetLvMember'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.groupLeaderSetHeaderEdit = null;
    target.groupSetLvMember = null;
  }
}
