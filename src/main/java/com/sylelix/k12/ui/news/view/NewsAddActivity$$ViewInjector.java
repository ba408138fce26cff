/*
 * Binds NewsAddActivity's three header text views and its description, photo, added-photo and
 * recording layouts to its fields, and wires the cancel and next text views to onNewsTvCancel and
 * onNewsTvNext. inject first lets the BaseActivity binder fill the inherited views, then looks up
 * each view by id through the Finder, casts it into the matching field and attaches the click
 * listeners. reset undoes the same fields after the superclass reset. The quoted field and method
 * names are what the Finder reports when a view is missing or has the wrong type.
 */
package com.sylelix.k12.ui.news.view;

import android.view.View;

import butterknife.ButterKnife;

public class NewsAddActivity$$ViewInjector<T extends com.sylelix.k12.ui.news.view.NewsAddActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // every field assigned here is non-null once inject returns.
    view = finder.findRequiredView(source, 2131362319, "field 'newsTvCreateCancel' and method 'onNewsTvCancel'");
    target.newsTvCreateCancel = finder.castView(view, 2131362319, "field 'newsTvCreateCancel'");
    // A debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so one quick double tap reaches onNewsTvCancel once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsTvCancel();
        }
      });
    view = finder.findRequiredView(source, 2131362320, "field 'newsTvCreateTitle'");
    target.newsTvCreateTitle = finder.castView(view, 2131362320, "field 'newsTvCreateTitle'");
    view = finder.findRequiredView(source, 2131362321, "field 'newsTvNext' and method 'onNewsTvNext'");
    target.newsTvNext = finder.castView(view, 2131362321, "field 'newsTvNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsTvNext();
        }
      });
    view = finder.findRequiredView(source, 2131362322, "field 'newsLayoutAddDesc'");
    target.newsLayoutAddDesc = finder.castView(view, 2131362322, "field 'newsLayoutAddDesc'");
    view = finder.findRequiredView(source, 2131362323, "field 'newsLayoutAddPhoto'");
    target.newsLayoutAddPhoto = finder.castView(view, 2131362323, "field 'newsLayoutAddPhoto'");
    view = finder.findRequiredView(source, 2131362324, "field 'newsLayoutAddedPhoto'");
    target.newsLayoutAddedPhoto = finder.castView(view, 2131362324, "field 'newsLayoutAddedPhoto'");
    view = finder.findRequiredView(source, 2131362325, "field 'newsLayoutAddRecord'");
    target.newsLayoutAddRecord = finder.castView(view, 2131362325, "field 'newsLayoutAddRecord'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the activity's hold on its views; the click listeners stay attached
    // to the views themselves.
    target.newsTvCreateCancel = null;
    target.newsTvCreateTitle = null;
    target.newsTvNext = null;
    target.newsLayoutAddDesc = null;
    target.newsLayoutAddPhoto = null;
    target.newsLayoutAddedPhoto = null;
    target.newsLayoutAddRecord = null;
  }
}
