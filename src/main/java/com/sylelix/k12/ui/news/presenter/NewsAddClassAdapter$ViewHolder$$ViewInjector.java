/*
 * Fills the three views of a class row holder (check box, name text and member-count text) from a
 * row view by id, and nulls all three on reset.
 */
package com.sylelix.k12.ui.news.presenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewsAddClassAdapter$ViewHolder$$ViewInjector<T extends NewsAddClassAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView is a required lookup, so a row layout missing one of these ids makes
    // injection fail instead of leaving a field null.
    view = finder.findRequiredView(source, 2131362544, "field 'newsCbCheck'");
    target.newsCbCheck = finder.castView(view, 2131362544, "field 'newsCbCheck'");
    view = finder.findRequiredView(source, 2131362545, "field 'newsTvName'");
    target.newsTvName = finder.castView(view, 2131362545, "field 'newsTvName'");
    view = finder.findRequiredView(source, 2131362546, "field 'newsTvSum'");
    target.newsTvSum = finder.castView(view, 2131362546, "field 'newsTvSum'");
  }

  @Override public void reset(T target) {
    target.newsCbCheck = null;
    target.newsTvName = null;
    target.newsTvSum = null;
  }
}
