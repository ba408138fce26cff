/*
 * Binds the two text views of GroupStudentAdapter.ViewHolder. inject finds each required view in
 * the source by its id and casts it into the title and total fields, and reset clears both fields
 * to null. findRequiredView fails when a view is missing, so the row layout must hold both.
 */
package com.sylelix.k12.ui.group.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GroupStudentAdapter$ViewHolder$$ViewInjector<T extends GroupStudentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
