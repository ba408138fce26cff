/*
 * Binds the title row holder's only field, the group-name text view, from a required view looked
 * up by id. reset sets that field back to null.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeworkClassAndGroupAdapter$TitleViewHolder$$ViewInjector<T extends HomeworkClassAndGroupAdapter.TitleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131362547, "field 'homeworkTvGroupName'");
    target.homeworkTvGroupName = (TextView) finder.castView(view, 2131362547, "field 'homeworkTvGroupName'");
  }

  @Override public void reset(T target) {
    target.homeworkTvGroupName = null;
  }
}
