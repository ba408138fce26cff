/*
 * Binds the three list views of a NewsLayout: inject looks each one up in the source by id, casts
 * it to the field's type and assigns it to the target, and reset sets the same three fields back
 * to null.
 */
package com.sylelix.k12.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class NewsLayout$$ViewInjector<T extends com.sylelix.k12.ui.news.NewsLayout> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView and castView put the quoted field description into the error ButterKnife
   * raises when a view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362590, "field 'newsLvList'");
    target.newsLvList = (LoadMoreListView) finder.castView(view, 2131362590, "field 'newsLvList'");
    view = finder.findRequiredView(source, 2131362589, "field 'newsLvListFrame'");
    target.newsLvListFrame = (PtrClassicFrameLayout) finder.castView(view, 2131362589, "field 'newsLvListFrame'");
    view = finder.findRequiredView(source, 2131362591, "field 'newsLvEmptyView'");
    target.newsLvEmptyView = (EmptyView) finder.castView(view, 2131362591, "field 'newsLvEmptyView'");
  }

  @Override public void reset(T target) {
    target.newsLvList = null;
    target.newsLvListFrame = null;
    target.newsLvEmptyView = null;
  }
}
