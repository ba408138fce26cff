/*
 * Binds the six view fields of HomeworkDetailListAdapter's ViewHolder to views found in a source
 * by numeric id, and clears them again in reset. inject looks up each required view through the
 * ButterKnife Finder and then casts it to the field's declared type.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;

import butterknife.ButterKnife;

public class HomeworkDetailListAdapter$ViewHolder$$ViewInjector<T extends com.sylelix.k12.ui.homework.presenter.HomeworkDetailListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each pair of calls first finds the view by id in source and then casts it to the field type.
   * The quoted field name is what the finder reports if a view is missing or of the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362029, "field 'homeworkIvDetailListItemPortrait'");
    target.homeworkIvDetailListItemPortrait = finder.castView(view, 2131362029, "field 'homeworkIvDetailListItemPortrait'");
    view = finder.findRequiredView(source, 2131362030, "field 'homeworkTvDetailListItemName'");
    target.homeworkTvDetailListItemName = finder.castView(view, 2131362030, "field 'homeworkTvDetailListItemName'");
    view = finder.findRequiredView(source, 2131362031, "field 'homeworkTvDetailListItemDate'");
    target.homeworkTvDetailListItemDate = finder.castView(view, 2131362031, "field 'homeworkTvDetailListItemDate'");
    view = finder.findRequiredView(source, 2131362035, "field 'homeworkTvDetailListItemStateText'");
    target.homeworkTvDetailListItemStateText = finder.castView(view, 2131362035, "field 'homeworkTvDetailListItemStateText'");
    // The state icon is looked up after the state text even though its id is lower, so the fields
    // are bound in their declared order.
    view = finder.findRequiredView(source, 2131362034, "field 'homeworkTvDetailListItemStateIcon'");
    target.homeworkTvDetailListItemStateIcon = finder.castView(view, 2131362034, "field 'homeworkTvDetailListItemStateIcon'");
    view = finder.findRequiredView(source, 2131362036, "field 'homeworkTvDetailListItemZhiding'");
    target.homeworkTvDetailListItemZhiding = finder.castView(view, 2131362036, "field 'homeworkTvDetailListItemZhiding'");
  }

  /**
   * Sets every bound field back to null so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.homeworkIvDetailListItemPortrait = null;
    target.homeworkTvDetailListItemName = null;
    target.homeworkTvDetailListItemDate = null;
    target.homeworkTvDetailListItemStateText = null;
    target.homeworkTvDetailListItemStateIcon = null;
    target.homeworkTvDetailListItemZhiding = null;
  }
}
