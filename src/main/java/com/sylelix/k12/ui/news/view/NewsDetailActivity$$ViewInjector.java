/*
 * Binds the notice detail activity's return button, member list and pull-to-refresh frame, after
 * the base activity's own bindings. inject calls super first so the BaseActivity fields are set
 * before these three. reset likewise clears the base fields first and then nulls these three. Only
 * the return button gets a listener, which sends debounced taps to onNoticeLlDetailReturnClick,
 * and that method finishes the activity.
 */
package com.sylelix.k12.ui.news.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class NewsDetailActivity$$ViewInjector<T extends com.sylelix.k12.ui.news.view.NewsDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // A missing return view fails here, naming both the field and the click method that depend on
    // it.
    view = finder.findRequiredView(source, R.id.notice_ll_detail_return, "field 'noticeLlDetailReturn' and method 'onNoticeLlDetailReturnClick'");
    target.noticeLlDetailReturn = finder.castView(view, R.id.notice_ll_detail_return, "field 'noticeLlDetailReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNoticeLlDetailReturnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_lv_detail_list, "field 'noticeLvDetailList'");
    target.noticeLvDetailList = finder.castView(view, R.id.notice_lv_detail_list, "field 'noticeLvDetailList'");
    view = finder.findRequiredView(source, R.id.notice_lv_detail_list_frame, "field 'noticeLvDetailListFrame'");
    target.noticeLvDetailListFrame = finder.castView(view, R.id.notice_lv_detail_list_frame, "field 'noticeLvDetailListFrame'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.noticeLlDetailReturn = null;
    target.noticeLvDetailList = null;
    target.noticeLvDetailListFrame = null;
  }
}
