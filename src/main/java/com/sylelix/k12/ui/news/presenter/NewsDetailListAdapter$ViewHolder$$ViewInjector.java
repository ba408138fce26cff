/*
 * Binds the four views of a notice member row (portrait, name, right-hand text and confirm date)
 * from a row view by id, and nulls each field on reset.
 */
package com.sylelix.k12.ui.news.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.UserIconImageView;

public class NewsDetailListAdapter$ViewHolder$$ViewInjector<T extends NewsDetailListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a member row layout lacking any of these views makes injection
    // fail instead of leaving a holder field unset.
    view = finder.findRequiredView(source, 2131362339, "field 'noticeIvDetailListItemPortrait'");
    target.noticeIvDetailListItemPortrait = finder.castView(view, 2131362339, "field 'noticeIvDetailListItemPortrait'");
    view = finder.findRequiredView(source, 2131362340, "field 'noticeTvDetailListItemName'");
    target.noticeTvDetailListItemName = finder.castView(view, 2131362340, "field 'noticeTvDetailListItemName'");
    view = finder.findRequiredView(source, 2131362341, "field 'noticeTvDetailListItemRightText'");
    target.noticeTvDetailListItemRightText = finder.castView(view, 2131362341, "field 'noticeTvDetailListItemRightText'");
    view = finder.findRequiredView(source, 2131362342, "field 'noticeTvDetailConfirmDate'");
    target.noticeTvDetailConfirmDate = finder.castView(view, 2131362342, "field 'noticeTvDetailConfirmDate'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are untouched.
   */
  @Override public void reset(T target) {
    target.noticeIvDetailListItemPortrait = null;
    target.noticeTvDetailListItemName = null;
    target.noticeTvDetailListItemRightText = null;
    target.noticeTvDetailConfirmDate = null;
  }
}
