/*
 * Binds HomeActivity's four bottom-tab fields once the parent injector has bound its own, and
 * nulls them again on reset. Each field is looked up in the source with findRequiredView and then
 * cast to the field's type with castView. The quoted text names that field for both calls.
 */
package com.sylelix.k12.ui.main.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class HomeActivity$$ViewInjector<T extends HomeActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass binding runs first here, and reset likewise calls super before it clears these
    // four fields.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361986, "field 'homeTabTabItemMessage'");
    target.homeTabTabItemMessage = finder.castView(view, 2131361986, "field 'homeTabTabItemMessage'");
    view = finder.findRequiredView(source, 2131361987, "field 'homeTabTabItemContact'");
    target.homeTabTabItemContact = finder.castView(view, 2131361987, "field 'homeTabTabItemContact'");
    view = finder.findRequiredView(source, 2131361988, "field 'homeTabTabItemHomework'");
    target.homeTabTabItemHomework = finder.castView(view, 2131361988, "field 'homeTabTabItemHomework'");
    view = finder.findRequiredView(source, 2131361989, "field 'homeTabTabItemMe'");
    target.homeTabTabItemMe = finder.castView(view, 2131361989, "field 'homeTabTabItemMe'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.homeTabTabItemMessage = null;
    target.homeTabTabItemContact = null;
    target.homeTabTabItemHomework = null;
    target.homeTabTabItemMe = null;
  }
}
