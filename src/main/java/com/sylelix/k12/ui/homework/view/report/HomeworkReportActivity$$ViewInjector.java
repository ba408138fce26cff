/*
 * Binds the report activity's views and click handlers once its layout exists. inject first runs
 * the base class binding, then looks up each required view by id in the source and casts it into
 * the matching target field. For the return and share views it also attaches click listeners that
 * call the target's handlers. reset undoes the binding by running the base reset and nulling the
 * same thirteen fields. A required view missing from the layout makes the lookup fail, and the
 * description string names the field, and method where there is one, that needed it.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

/**
 * The type parameter is bounded by the activity, so the same binder serves the activity and any
 * subclass of it, with target typed to give direct field access.
 */
public class HomeworkReportActivity$$ViewInjector<T extends HomeworkReportActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base class views are bound first, so this class's bindings are added on top of an already
    // bound BaseActivity.
    super.inject(finder, target, source);

    View view;
    // The description names both the field and the handler because this one view feeds both; it
    // only surfaces in the failure message when the id is absent.
    view = finder.findRequiredView(source, R.id.homework_ll_report_return, "field 'homeworkLlReportReturn' and method 'onHomeworkLlReportReturnClick'");
    target.homeworkLlReportReturn = finder.castView(view, R.id.homework_ll_report_return, "field 'homeworkLlReportReturn'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // the handler does not run twice from a rapid double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is ignored because the handler takes no arguments.
          target.onHomeworkLlReportReturnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.homework_iv_report_share, "field 'homeworkIvReportShare' and method 'onHomeworkIvReportShareClick'");
    target.homeworkIvReportShare = finder.castView(view, R.id.homework_iv_report_share, "field 'homeworkIvReportShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeworkIvReportShareClick();
        }
      });
    // From here on the views are bound to fields only, with no listeners; castView casts each one
    // to the declared type of its field.
    view = finder.findRequiredView(source, R.id.homework_tv_report_title, "field 'homeworkTvReportTitle'");
    target.homeworkTvReportTitle = finder.castView(view, R.id.homework_tv_report_title, "field 'homeworkTvReportTitle'");
    view = finder.findRequiredView(source, R.id.homework_tv_report_date, "field 'homeworkTvReportDate'");
    target.homeworkTvReportDate = finder.castView(view, R.id.homework_tv_report_date, "field 'homeworkTvReportDate'");
    view = finder.findRequiredView(source, R.id.homework_tv_report_browse_sum, "field 'homeworkTvReportBrowseSum'");
    target.homeworkTvReportBrowseSum = finder.castView(view, R.id.homework_tv_report_browse_sum, "field 'homeworkTvReportBrowseSum'");
    view = finder.findRequiredView(source, R.id.homework_tv_report_play_sum, "field 'homeworkTvReportPlaySum'");
    target.homeworkTvReportPlaySum = finder.castView(view, R.id.homework_tv_report_play_sum, "field 'homeworkTvReportPlaySum'");
    view = finder.findRequiredView(source, R.id.homework_ll_report_submit_sum, "field 'homeworkLlReportSubmitSum'");
    target.homeworkLlReportSubmitSum = finder.castView(view, R.id.homework_ll_report_submit_sum, "field 'homeworkLlReportSubmitSum'");
    view = finder.findRequiredView(source, R.id.homework_ll_report_noSubmit_sum, "field 'homeworkLlReportNoSubmitSum'");
    target.homeworkLlReportNoSubmitSum = finder.castView(view, R.id.homework_ll_report_noSubmit_sum, "field 'homeworkLlReportNoSubmitSum'");
    view = finder.findRequiredView(source, R.id.homework_ll_report_approval_sum, "field 'homeworkLlReportApprovalSum'");
    target.homeworkLlReportApprovalSum = finder.castView(view, R.id.homework_ll_report_approval_sum, "field 'homeworkLlReportApprovalSum'");
    view = finder.findRequiredView(source, R.id.homework_tv_report_pratiseClassmate_sum, "field 'homeworkTvReportPratiseClassmateSum'");
    target.homeworkTvReportPratiseClassmateSum = finder.castView(view, R.id.homework_tv_report_pratiseClassmate_sum, "field 'homeworkTvReportPratiseClassmateSum'");
    // The portrait strip is cast to HorizontalListView and the list below to LoadMoreListView,
    // matching the field types in the activity.
    view = finder.findRequiredView(source, R.id.homework_hlv_report_pratiseClassmate_portrait, "field 'homeworkHlvReportPratiseClassmatePortrait'");
    target.homeworkHlvReportPratiseClassmatePortrait = finder.castView(view, R.id.homework_hlv_report_pratiseClassmate_portrait, "field 'homeworkHlvReportPratiseClassmatePortrait'");
    view = finder.findRequiredView(source, R.id.homework_tv_report_goodHomework_sum, "field 'homeworkTvReportGoodHomeworkSum'");
    target.homeworkTvReportGoodHomeworkSum = finder.castView(view, R.id.homework_tv_report_goodHomework_sum, "field 'homeworkTvReportGoodHomeworkSum'");
    view = finder.findRequiredView(source, R.id.homework_lv_report_list, "field 'homeworkLvReportList'");
    target.homeworkLvReportList = finder.castView(view, R.id.homework_lv_report_list, "field 'homeworkLvReportList'");
  }

  /**
   * Clears every field set in inject, so the activity stops referencing the views once it is
   * unbound.
   */
  @Override public void reset(T target) {
    // Base reset runs first, mirroring the order in inject.
    super.reset(target);

    target.homeworkLlReportReturn = null;
    target.homeworkIvReportShare = null;
    target.homeworkTvReportTitle = null;
    target.homeworkTvReportDate = null;
    target.homeworkTvReportBrowseSum = null;
    target.homeworkTvReportPlaySum = null;
    target.homeworkLlReportSubmitSum = null;
    target.homeworkLlReportNoSubmitSum = null;
    target.homeworkLlReportApprovalSum = null;
    target.homeworkTvReportPratiseClassmateSum = null;
    target.homeworkHlvReportPratiseClassmatePortrait = null;
    target.homeworkTvReportGoodHomeworkSum = null;
    target.homeworkLvReportList = null;
  }
}
