/*
 * Binds the seven views of a HomeworkReviewItem to its fields, as ButterKnife's injector for that
 * class. inject finds each view by id in source, casts it to the field's type and assigns it, and
 * reset nulls all of them. No click handlers are attached here, so target is not captured and
 * needs no final.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.UserIconImageView;

public class HomeworkReviewItem$$ViewInjector<T extends HomeworkReviewItem> implements ButterKnife.Injector<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id, or a view of the wrong class, raises an error that names this field. The
    // layout's view types must therefore match the field types.
    view = (View) finder.findRequiredView(source, 2131362615, "field 'homeworkIvReviewUserPortrait'");
    target.homeworkIvReviewUserPortrait = (UserIconImageView) finder.castView(view, 2131362615, "field 'homeworkIvReviewUserPortrait'");
    view = (View) finder.findRequiredView(source, 2131362616, "field 'homeworkTvReviewUserName'");
    target.homeworkTvReviewUserName = (TextView) finder.castView(view, 2131362616, "field 'homeworkTvReviewUserName'");
    view = (View) finder.findRequiredView(source, 2131362617, "field 'homeworkTvReviewUserRole'");
    target.homeworkTvReviewUserRole = (TextView) finder.castView(view, 2131362617, "field 'homeworkTvReviewUserRole'");
    view = (View) finder.findRequiredView(source, 2131362618, "field 'homeworkTvReviewDate'");
    target.homeworkTvReviewDate = (TextView) finder.castView(view, 2131362618, "field 'homeworkTvReviewDate'");
    view = (View) finder.findRequiredView(source, 2131362619, "field 'homeworkTvReviewRoleTitle'");
    target.homeworkTvReviewRoleTitle = (TextView) finder.castView(view, 2131362619, "field 'homeworkTvReviewRoleTitle'");
    // Only this view is cast to RatingBar. The portrait is a UserIconImageView and the other five
    // are TextViews.
    view = (View) finder.findRequiredView(source, 2131362620, "field 'homeworkRbReviewRating'");
    target.homeworkRbReviewRating = (RatingBar) finder.castView(view, 2131362620, "field 'homeworkRbReviewRating'");
    view = (View) finder.findRequiredView(source, 2131362621, "field 'homeworkTvReviewDesc'");
    target.homeworkTvReviewDesc = (TextView) finder.castView(view, 2131362621, "field 'homeworkTvReviewDesc'");
  }

  /**
   * After reset, setData would dereference null fields, so it must not be called until views are
   * bound again.
   */
  @Override public void reset(T target) {
    target.homeworkIvReviewUserPortrait = null;
    target.homeworkTvReviewUserName = null;
    target.homeworkTvReviewUserRole = null;
    target.homeworkTvReviewDate = null;
    target.homeworkTvReviewRoleTitle = null;
    target.homeworkRbReviewRating = null;
    target.homeworkTvReviewDesc = null;
  }
}
