/*
 * Binds the class-selection screen's return layout, publish text view and class list to
 * NewsAddSelectActivity's fields, and routes taps on the first two to onNewsLlReturnClick and
 * onNewsTvPublishClick. inject runs after the BaseActivity binder, and reset clears the same three
 * fields after the superclass reset.
 */
package com.sylelix.k12.ui.news.view;

import android.view.View;

import butterknife.ButterKnife;

public class NewsAddSelectActivity$$ViewInjector<T extends com.sylelix.k12.ui.news.view.NewsAddSelectActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131362326, "field 'newsLlClassReturn' and method 'onNewsLlReturnClick'");
    target.newsLlClassReturn = finder.castView(view, 2131362326, "field 'newsLlClassReturn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsLlReturnClick();
        }
      });
    view = finder.findRequiredView(source, 2131362328, "field 'newsTvPublish' and method 'onNewsTvPublishClick'");
    target.newsTvPublish = finder.castView(view, 2131362328, "field 'newsTvPublish'");
    // A debounced listener ignores a repeat tap that arrives before the first is handled, which
    // matters here because each handled tap calls noticeService.add again.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsTvPublishClick();
        }
      });
    view = finder.findRequiredView(source, 2131362329, "field 'newsLvClass'");
    target.newsLvClass = finder.castView(view, 2131362329, "field 'newsLvClass'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the fields releases the views; the listeners stay attached to them.
    target.newsLlClassReturn = null;
    target.newsTvPublish = null;
    target.newsLvClass = null;
  }
}
