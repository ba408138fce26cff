/*
 * ButterKnife injector that binds the grid cell's single TextView into DistinctGridAdapter's
 * holder and clears it again on reset.
 */
package com.sylelix.k12.ui.common.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class DistinctGridAdapter$ViewHolder$$ViewInjector<T extends DistinctGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the inflated cell lacks this id.
    view = finder.findRequiredView(source, R.id.ui_tv_grid_item, "field 'tvGridItem'");
    target.tvGridItem = finder.castView(view, R.id.ui_tv_grid_item, "field 'tvGridItem'");
  }

  @Override public void reset(T target) {
    target.tvGridItem = null;
  }
}
