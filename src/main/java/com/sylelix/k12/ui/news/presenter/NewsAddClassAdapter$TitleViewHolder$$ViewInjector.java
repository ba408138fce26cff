/*
 * Looks up the title row's group-name text view by its id through ButterKnife's finder, stores it
 * in the holder's field, and nulls that field again on reset.
 */
package com.sylelix.k12.ui.news.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewsAddClassAdapter$TitleViewHolder$$ViewInjector<T extends NewsAddClassAdapter.TitleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362547, "field 'newsTvGroupName'");
    target.newsTvGroupName = finder.castView(view, 2131362547, "field 'newsTvGroupName'");
  }

  /**
   * Clears only the holder's reference, so the holder stops pointing at the row's view.
   */
  @Override public void reset(T target) {
    target.newsTvGroupName = null;
  }
}
