/*
 * Binds the six views of one HomeworkStatDetailListAdapter row into its ViewHolder and clears them
 * again. It implements ButterKnife.Injector directly, so there is no superclass binding to call
 * first. inject looks each id up in source, the row view, with findRequiredView, which fails
 * naming the field when the id is missing. castView then casts the view to the holder field's
 * type, so a layout lacking any of these ids cannot be bound. reset nulls all six fields, leaving
 * the holder without views.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class HomeworkStatDetailListAdapter$ViewHolder$$ViewInjector<T extends HomeworkStatDetailListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homework_iv_detail_list_item_portrait, "field 'homeworkIvDetailListItemPortrait'");
    target.homeworkIvDetailListItemPortrait = finder.castView(view, R.id.homework_iv_detail_list_item_portrait, "field 'homeworkIvDetailListItemPortrait'");
    view = finder.findRequiredView(source, R.id.homework_tv_detail_list_item_name, "field 'homeworkTvDetailListItemName'");
    target.homeworkTvDetailListItemName = finder.castView(view, R.id.homework_tv_detail_list_item_name, "field 'homeworkTvDetailListItemName'");
    view = finder.findRequiredView(source, R.id.homework_tv_detail_list_item_date, "field 'homeworkTvDetailListItemDate'");
    target.homeworkTvDetailListItemDate = finder.castView(view, R.id.homework_tv_detail_list_item_date, "field 'homeworkTvDetailListItemDate'");
    view = finder.findRequiredView(source, R.id.homework_tv_detail_list_item_stateText, "field 'homeworkTvDetailListItemStateText'");
    target.homeworkTvDetailListItemStateText = finder.castView(view, R.id.homework_tv_detail_list_item_stateText, "field 'homeworkTvDetailListItemStateText'");
    view = finder.findRequiredView(source, R.id.homework_tv_detail_list_item_stateIcon, "field 'homeworkTvDetailListItemStateIcon'");
    target.homeworkTvDetailListItemStateIcon = finder.castView(view, R.id.homework_tv_detail_list_item_stateIcon, "field 'homeworkTvDetailListItemStateIcon'");
    view = finder.findRequiredView(source, R.id.homework_tv_detail_list_item_zhiding, "field 'homeworkTvDetailListItemZhiding'");
    target.homeworkTvDetailListItemZhiding = finder.castView(view, R.id.homework_tv_detail_list_item_zhiding, "field 'homeworkTvDetailListItemZhiding'");
  }

  @Override public void reset(T target) {
    target.homeworkIvDetailListItemPortrait = null;
    target.homeworkTvDetailListItemName = null;
    target.homeworkTvDetailListItemDate = null;
    target.homeworkTvDetailListItemStateText = null;
    target.homeworkTvDetailListItemStateIcon = null;
    target.homeworkTvDetailListItemZhiding = null;
  }
}
