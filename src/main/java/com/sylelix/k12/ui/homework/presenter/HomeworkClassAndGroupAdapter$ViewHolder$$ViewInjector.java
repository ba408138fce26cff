/*
 * Binds the three fields of the course row holder: the check box, the name text and the count
 * text. Each is found as a required view by id and cast to its type. reset nulls all three so the
 * holder stops referring to the row's views.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeworkClassAndGroupAdapter$ViewHolder$$ViewInjector<T extends HomeworkClassAndGroupAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the row, so every row layout used with this
    // holder must contain all three views.
    view = (View) finder.findRequiredView(source, 2131362544, "field 'homeworkCbCheck'");
    target.homeworkCbCheck = (CheckBox) finder.castView(view, 2131362544, "field 'homeworkCbCheck'");
    view = (View) finder.findRequiredView(source, 2131362545, "field 'homeworkTvName'");
    target.homeworkTvName = (TextView) finder.castView(view, 2131362545, "field 'homeworkTvName'");
    view = (View) finder.findRequiredView(source, 2131362546, "field 'homeworkTvSum'");
    target.homeworkTvSum = (TextView) finder.castView(view, 2131362546, "field 'homeworkTvSum'");
  }

  @Override public void reset(T target) {
    target.homeworkCbCheck = null;
    target.homeworkTvName = null;
    target.homeworkTvSum = null;
  }
}
