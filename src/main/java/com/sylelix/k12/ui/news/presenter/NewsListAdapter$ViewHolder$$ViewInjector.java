/*
 * Binds the seven view fields of a news list row holder from a row view, and clears them again.
 * inject looks up each field's view by resource id through the supplied Finder and casts it to the
 * field's declared type. reset sets the same seven fields to null. The holder's constructor calls
 * ButterKnife.inject, so these lookups run once for each inflated row, and the field name in each
 * description string identifies which field failed.
 */
package com.sylelix.k12.ui.news.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

// Generated code from Butter Knife. Do not modify!
public class NewsListAdapter$ViewHolder$$ViewInjector<T extends NewsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps: findRequiredView fails at once when the id is missing from
   * source, and castView fails when the view found is not of the field's type, so a layout
   * mismatch shows up here rather than later as a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131362357, "field 'noticeIvListItemPortrait'");
    target.noticeIvListItemPortrait = (UserIconImageView) finder.castView(view, 2131362357, "field 'noticeIvListItemPortrait'");
    view = (View) finder.findRequiredView(source, 2131362358, "field 'noticeTvListItemTitle'");
    target.noticeTvListItemTitle = (TextView) finder.castView(view, 2131362358, "field 'noticeTvListItemTitle'");
    view = (View) finder.findRequiredView(source, 2131362359, "field 'noticeTvListItemClassAndCourse'");
    target.noticeTvListItemClassAndCourse = (TextView) finder.castView(view, 2131362359, "field 'noticeTvListItemClassAndCourse'");
    view = (View) finder.findRequiredView(source, 2131362360, "field 'noticeTvListItemDate'");
    target.noticeTvListItemDate = (TextView) finder.castView(view, 2131362360, "field 'noticeTvListItemDate'");
    view = (View) finder.findRequiredView(source, 2131362361, "field 'noticeTvListItemDesc'");
    target.noticeTvListItemDesc = (TextView) finder.castView(view, 2131362361, "field 'noticeTvListItemDesc'");
    view = (View) finder.findRequiredView(source, 2131362362, "field 'noticeTvListItemImage'");
    target.noticeTvListItemImage = (LayoutImage) finder.castView(view, 2131362362, "field 'noticeTvListItemImage'");
    view = (View) finder.findRequiredView(source, 2131362363, "field 'noticeTvListItemConfirmInfo'");
    target.noticeTvListItemConfirmInfo = (TextView) finder.castView(view, 2131362363, "field 'noticeTvListItemConfirmInfo'");
  }

  @Override public void reset(T target) {
    target.noticeIvListItemPortrait = null;
    target.noticeTvListItemTitle = null;
    target.noticeTvListItemClassAndCourse = null;
    target.noticeTvListItemDate = null;
    target.noticeTvListItemDesc = null;
    target.noticeTvListItemImage = null;
    target.noticeTvListItemConfirmInfo = null;
  }
}
