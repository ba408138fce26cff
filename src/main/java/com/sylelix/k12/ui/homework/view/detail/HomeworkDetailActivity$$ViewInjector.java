/*
 * Binds the views of the homework detail screen into the activity's fields, after letting the base
 * injector bind its own views. It also wires five of those views to click handlers on the
 * activity. Each required view is looked up by id and cast to the field's type. Each clickable
 * view gets a debouncing listener that calls the matching method on the target. reset undoes the
 * binding by setting the same eight fields back to null.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class HomeworkDetailActivity$$ViewInjector<T extends HomeworkDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first, so the base class fields are set before this screen's fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws with the given description when the id is absent from the source,
    // and castView throws when the view is not of the field's type. A layout change therefore
    // fails at inject time rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.homework_ll_info_return, "field 'homeworkLlInfoReturn' and method 'onHomeworkLlInfoReturnClick'");
    target.homeworkLlInfoReturn = (LinearLayout) finder.castView(view, R.id.homework_ll_info_return, "field 'homeworkLlInfoReturn'");
    // The debouncing listener ignores further clicks until it re-enables itself on a posted
    // message, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkLlInfoReturnClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.homework_iv_info_edit, "field 'homeworkIvInfoEdit' and method 'onHomeworkIvInfoEditClick'");
    target.homeworkIvInfoEdit = (ImageView) finder.castView(view, R.id.homework_iv_info_edit, "field 'homeworkIvInfoEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkIvInfoEditClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.homework_iv_info_statistics, "field 'homeworkIvInfoStatistics' and method 'onHomeworkIvInfoStatisticsClick'");
    target.homeworkIvInfoStatistics = (ImageView) finder.castView(view, R.id.homework_iv_info_statistics, "field 'homeworkIvInfoStatistics'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkIvInfoStatisticsClick();
        }
      });
    // The share icon calls onHomeworkIvDetailShareClick, whose name does not follow the field name
    // the way the other handlers do.
    view = (View) finder.findRequiredView(source, R.id.homework_iv_info_share, "field 'homeworkIvInfoShare' and method 'onHomeworkIvDetailShareClick'");
    target.homeworkIvInfoShare = (ImageView) finder.castView(view, R.id.homework_iv_info_share, "field 'homeworkIvInfoShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkIvDetailShareClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.homework_tv_detail, "field 'homeworkTvDetail' and method 'onHomeworkTvDetailClick'");
    target.homeworkTvDetail = (TextView) finder.castView(view, R.id.homework_tv_detail, "field 'homeworkTvDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkTvDetailClick();
        }
      });
    // The list, its pull-to-refresh frame and the title are bound without listeners here; the
    // activity installs the list's own handlers itself.
    view = (View) finder.findRequiredView(source, R.id.homework_lv_detail_list, "field 'homeworkLvDetailList'");
    target.homeworkLvDetailList = (LoadMoreListView) finder.castView(view, R.id.homework_lv_detail_list, "field 'homeworkLvDetailList'");
    view = (View) finder.findRequiredView(source, R.id.homework_lv_detail_listframe, "field 'homeworkLvDetailListframe'");
    target.homeworkLvDetailListframe = (PtrClassicFrameLayout) finder.castView(view, R.id.homework_lv_detail_listframe, "field 'homeworkLvDetailListframe'");
    view = (View) finder.findRequiredView(source, R.id.homework_tv_detail_title, "field 'homeworkTvDetailTitle'");
    target.homeworkTvDetailTitle = (TextView) finder.castView(view, R.id.homework_tv_detail_title, "field 'homeworkTvDetailTitle'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing each field drops the activity's references to the bound views once it is reset.
    target.homeworkLlInfoReturn = null;
    target.homeworkIvInfoEdit = null;
    target.homeworkIvInfoStatistics = null;
    target.homeworkIvInfoShare = null;
    target.homeworkTvDetail = null;
    target.homeworkLvDetailList = null;
    target.homeworkLvDetailListframe = null;
    target.homeworkTvDetailTitle = null;
  }
}
