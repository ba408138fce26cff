/*
 * Fills and clears the six view fields of the teacher list row holder. inject looks up each
 * required child in the source by its numeric id, casts it to the declared field type and stores
 * it on the target. reset nulls the same six fields so the holder no longer references the row's
 * views. The quoted field name goes with each lookup so the finder can report which field failed
 * when a view is absent or has the wrong type.
 */
package com.sylelix.k12.ui.my.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.common.view.UserIconImageView;

public class TeacherPersonalListAdapter$ViewHolder$$ViewInjector<T extends TeacherPersonalListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup, and each field depends only on its own id,
    // so the order of the lookups carries no meaning.
    view = finder.findRequiredView(source, 2131362509, "field 'myhomeworkIvDetailListItemPortrait'");
    target.myhomeworkIvDetailListItemPortrait = finder.castView(view, 2131362509, "field 'myhomeworkIvDetailListItemPortrait'");
    view = finder.findRequiredView(source, 2131362510, "field 'myhomeworkTvDetailListItemName'");
    target.myhomeworkTvDetailListItemName = finder.castView(view, 2131362510, "field 'myhomeworkTvDetailListItemName'");
    view = finder.findRequiredView(source, 2131362511, "field 'myhomeworkTvDetailListItemDate'");
    target.myhomeworkTvDetailListItemDate = finder.castView(view, 2131362511, "field 'myhomeworkTvDetailListItemDate'");
    view = finder.findRequiredView(source, 2131362515, "field 'myhomeworkTvDetailListItemStateText'");
    target.myhomeworkTvDetailListItemStateText = finder.castView(view, 2131362515, "field 'myhomeworkTvDetailListItemStateText'");
    view = finder.findRequiredView(source, 2131362514, "field 'myhomeworkTvDetailListItemStateIcon'");
    target.myhomeworkTvDetailListItemStateIcon = finder.castView(view, 2131362514, "field 'myhomeworkTvDetailListItemStateIcon'");
    view = finder.findRequiredView(source, 2131362516, "field 'myhomeworkTvDetailListItemZhiding'");
    target.myhomeworkTvDetailListItemZhiding = finder.castView(view, 2131362516, "field 'myhomeworkTvDetailListItemZhiding'");
  }

  @Override public void reset(T target) {
    target.myhomeworkIvDetailListItemPortrait = null;
    target.myhomeworkTvDetailListItemName = null;
    target.myhomeworkTvDetailListItemDate = null;
    target.myhomeworkTvDetailListItemStateText = null;
    target.myhomeworkTvDetailListItemStateIcon = null;
    target.myhomeworkTvDetailListItemZhiding = null;
  }
}
