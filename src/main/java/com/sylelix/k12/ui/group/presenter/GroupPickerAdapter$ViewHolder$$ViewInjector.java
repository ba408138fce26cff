/*
 * Binds the three views of GroupPickerAdapter.ViewHolder. inject finds each required view in the
 * source by its id and casts it into the holder's checkbox and two text fields, and reset sets
 * those fields back to null. findRequiredView fails when a view is absent, so the row layout must
 * contain all three.
 */
package com.sylelix.k12.ui.group.presenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GroupPickerAdapter$ViewHolder$$ViewInjector<T extends GroupPickerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362544, "field 'homeworkCbCheck'");
    target.homeworkCbCheck = finder.castView(view, 2131362544, "field 'homeworkCbCheck'");
    view = finder.findRequiredView(source, 2131362545, "field 'homeworkTvName'");
    target.homeworkTvName = finder.castView(view, 2131362545, "field 'homeworkTvName'");
    view = finder.findRequiredView(source, 2131362546, "field 'homeworkTvSum'");
    target.homeworkTvSum = finder.castView(view, 2131362546, "field 'homeworkTvSum'");
  }

  @Override public void reset(T target) {
    target.homeworkCbCheck = null;
    target.homeworkTvName = null;
    target.homeworkTvSum = null;
  }
}
