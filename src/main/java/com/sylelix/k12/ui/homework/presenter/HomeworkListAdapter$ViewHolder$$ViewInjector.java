/*
 * Fills each view field of a homework list-item holder by finding a required child view in the
 * source and casting it to the field's declared type, and reset sets the same fields back to null.
 * Together the two methods bind and unbind all ten holder fields.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

/**
 * Maps each view field of HomeworkListAdapter.ViewHolder to a resource id; inject and reset cover
 * the same ten fields.
 */
public class HomeworkListAdapter$ViewHolder$$ViewInjector<T extends HomeworkListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from the source,
   * so the layout must contain every one of these ids. castView then converts to the field's type,
   * such as UserIconImageView, LayoutImage, LinearLayout or TextView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362053, "field 'homeworkIvListItemPortrait'");
    target.homeworkIvListItemPortrait = finder.castView(view, 2131362053, "field 'homeworkIvListItemPortrait'");
    view = finder.findRequiredView(source, 2131362054, "field 'homeworkTvListItemTitle'");
    target.homeworkTvListItemTitle = finder.castView(view, 2131362054, "field 'homeworkTvListItemTitle'");
    view = finder.findRequiredView(source, 2131362055, "field 'homeworkTvListItemClassAndCourse'");
    target.homeworkTvListItemClassAndCourse = finder.castView(view, 2131362055, "field 'homeworkTvListItemClassAndCourse'");
    view = finder.findRequiredView(source, 2131362056, "field 'homeworkTvListItemDate'");
    target.homeworkTvListItemDate = finder.castView(view, 2131362056, "field 'homeworkTvListItemDate'");
    view = finder.findRequiredView(source, 2131362057, "field 'homeworkTvListItemImage'");
    target.homeworkTvListItemImage = finder.castView(view, 2131362057, "field 'homeworkTvListItemImage'");
    view = finder.findRequiredView(source, 2131362059, "field 'homeworkTvListItemDesc'");
    target.homeworkTvListItemDesc = finder.castView(view, 2131362059, "field 'homeworkTvListItemDesc'");
    view = finder.findRequiredView(source, 2131362060, "field 'homeworkTvListItemSubmitInfo'");
    target.homeworkTvListItemSubmitInfo = finder.castView(view, 2131362060, "field 'homeworkTvListItemSubmitInfo'");
    view = finder.findRequiredView(source, 2131362061, "field 'homeworkTvListItemLookInfo'");
    target.homeworkTvListItemLookInfo = finder.castView(view, 2131362061, "field 'homeworkTvListItemLookInfo'");
    view = finder.findRequiredView(source, 2131362052, "field 'homeworkLlListItemMain'");
    target.homeworkLlListItemMain = finder.castView(view, 2131362052, "field 'homeworkLlListItemMain'");
    view = finder.findRequiredView(source, 2131362058, "field 'homeworkTvListItemTopic'");
    target.homeworkTvListItemTopic = finder.castView(view, 2131362058, "field 'homeworkTvListItemTopic'");
  }

  /**
   * Drops the references injected by inject so the holder no longer points at the views it was
   * bound to.
   */
  @Override public void reset(T target) {
    target.homeworkIvListItemPortrait = null;
    target.homeworkTvListItemTitle = null;
    target.homeworkTvListItemClassAndCourse = null;
    target.homeworkTvListItemDate = null;
    target.homeworkTvListItemImage = null;
    target.homeworkTvListItemDesc = null;
    target.homeworkTvListItemSubmitInfo = null;
    target.homeworkTvListItemLookInfo = null;
    target.homeworkLlListItemMain = null;
    target.homeworkTvListItemTopic = null;
  }
}
