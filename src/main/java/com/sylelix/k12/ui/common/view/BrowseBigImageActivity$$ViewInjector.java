/*
 * Binds BrowseBigImageActivity's views. The parent injector binds BaseActivity's fields first;
 * then the PhotoView ivBrowse and the loading ImageView are looked up by id, cast and assigned.
 * reset clears both layers in the same order.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

import uk.co.senab.photoview.PhotoView;

public class BrowseBigImageActivity$$ViewInjector<T extends BrowseBigImageActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivBrowse, "field 'ivBrowse'");
    target.ivBrowse = finder.castView(view, R.id.ivBrowse, "field 'ivBrowse'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivBrowse = null;
    target.ivLoading = null;
  }
}
