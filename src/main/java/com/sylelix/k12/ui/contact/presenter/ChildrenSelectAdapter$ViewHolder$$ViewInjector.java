/*
 * Binds the three views of a ChildrenSelectAdapter row holder, namely the photo, the name and the
 * class name. Each is looked up as a required view in the source and cast into the holder's field,
 * and reset sets those fields back to null.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.view.View;

import butterknife.ButterKnife;

public class ChildrenSelectAdapter$ViewHolder$$ViewInjector<T extends com.sylelix.k12.ui.contact.presenter.ChildrenSelectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * There is no parent binding here, so the class implements ButterKnife.Injector directly. source
   * is the row view that the ViewHolder constructor passes to ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361854, "field 'contactChildrenSelectIvUserPhoto'");
    target.contactChildrenSelectIvUserPhoto = finder.castView(view, 2131361854, "field 'contactChildrenSelectIvUserPhoto'");
    view = finder.findRequiredView(source, 2131361857, "field 'contactChildrenSelectTvName'");
    target.contactChildrenSelectTvName = finder.castView(view, 2131361857, "field 'contactChildrenSelectTvName'");
    view = finder.findRequiredView(source, 2131361856, "field 'contactChildrenSelectTvClassName'");
    target.contactChildrenSelectTvClassName = finder.castView(view, 2131361856, "field 'contactChildrenSelectTvClassName'");
  }

  /**
   * Clears exactly the fields that inject set, so the holder keeps no view references.
   */
  @Override public void reset(T target) {
    target.contactChildrenSelectIvUserPhoto = null;
    target.contactChildrenSelectTvName = null;
    target.contactChildrenSelectTvClassName = null;
  }
}
