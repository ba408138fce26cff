/*
 * Binds a group row's title and member-count text views into a GroupAdapter.ViewHolder by resource
 * id, failing through the finder if either view is missing. The holder's constructor reaches this
 * through ButterKnife.inject, and reset nulls both fields.
 */
package com.sylelix.k12.ui.group.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GroupAdapter$ViewHolder$$ViewInjector<T extends GroupAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, 2131362761, "field 'listviewItemContactGroupTitle'");
    target.listviewItemContactGroupTitle = finder.castView(view, 2131362761, "field 'listviewItemContactGroupTitle'");

    view = finder.findRequiredView(source, 2131362760, "field 'listviewItemContactGroupTotal'");
    target.listviewItemContactGroupTotal = finder.castView(view, 2131362760, "field 'listviewItemContactGroupTotal'");

  }

  @Override public void reset(T target) {
    target.listviewItemContactGroupTitle = null;
    target.listviewItemContactGroupTotal = null;
  }
}
