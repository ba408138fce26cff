/*
 * Connects NewsAddSelectedPhotosActivity to its layout. inject looks up each view by id in the
 * given source, casts it into the matching activity field and, for three views, attaches a click
 * listener that calls the activity's handler method. reset undoes the field half by nulling every
 * field that inject set. inject must run after the layout is in place, because each lookup is
 * required and fails when its view is absent.
 */
package com.sylelix.k12.ui.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.InListViewViewPager;

public class NewsAddSelectedPhotosActivity$$ViewInjector<T extends NewsAddSelectedPhotosActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited views are bound before this subclass's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these views stops injection here.
    view = finder.findRequiredView(source, 2131362330, "field 'newsGalleryImagesBrowse' and method 'onNewsGalleryImagesBrowseClick'");
    target.newsGalleryImagesBrowse = (InListViewViewPager) finder.castView(view, 2131362330, "field 'newsGalleryImagesBrowse'");
    // The debouncing listener filters out rapid repeat taps, so one tap yields one handler call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsGalleryImagesBrowseClick();
        }
      });
    view = finder.findRequiredView(source, 2131362333, "field 'newsIvImagesBrowseReturn'");
    target.newsIvImagesBrowseReturn = (ImageView) finder.castView(view, 2131362333, "field 'newsIvImagesBrowseReturn'");
    view = finder.findRequiredView(source, 2131362334, "field 'newsTvImagesBrowseTitle'");
    target.newsTvImagesBrowseTitle = (TextView) finder.castView(view, 2131362334, "field 'newsTvImagesBrowseTitle'");
    view = finder.findRequiredView(source, 2131362331, "field 'newsFlImagesBrowseHeader'");
    target.newsFlImagesBrowseHeader = (RelativeLayout) finder.castView(view, 2131362331, "field 'newsFlImagesBrowseHeader'");
    view = finder.findRequiredView(source, 2131362332, "field 'newsLlImagesBrowseReturn' and method 'onNewsLlImagesBrowseReturnClick'");
    target.newsLlImagesBrowseReturn = (LinearLayout) finder.castView(view, 2131362332, "field 'newsLlImagesBrowseReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsLlImagesBrowseReturnClick();
        }
      });
    // This view only gets a click handler and no field holds it, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, 2131362335, "method 'onNewsIvImagesDelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewsIvImagesDelClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the activity's references to the views; the click listeners set
    // during inject stay on the views.
    target.newsGalleryImagesBrowse = null;
    target.newsIvImagesBrowseReturn = null;
    target.newsTvImagesBrowseTitle = null;
    target.newsFlImagesBrowseHeader = null;
    target.newsLlImagesBrowseReturn = null;
  }
}
