/*
 * Binds the header layout's thirteen view fields from a view hierarchy and wires up the confirm
 * button. reset clears the same fields again. inject looks up each id in source through the
 * finder, casts the view it finds to the field's type and stores it on target. reset sets every
 * one of those fields back to null. Only the confirm button gets a listener, which routes taps to
 * target.onNoticeBtnConfirmClick. The field names in the description strings serve only the
 * finder's error messages, used when a view is missing or has the wrong type.
 */
package com.sylelix.k12.ui.news.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.UserIconImageView;

/**
 * T is bounded by the header layout so its package-visible fields can be assigned directly from
 * this class in the same package.
 */
public class NewsDetaiListHeaderLayout$$ViewInjector<T extends NewsDetaiListHeaderLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field bound
    // below is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.notice_iv_info_image, "field 'noticeIvInfoImage'");
    // castView checks the view's type, and gets the same id and description again so that a
    // mismatch reports both.
    target.noticeIvInfoImage = finder.castView(view, R.id.notice_iv_info_image, "field 'noticeIvInfoImage'");
    view = finder.findRequiredView(source, R.id.notice_pb_info_audio_play_progress, "field 'noticePbInfoAudioPlayProgress'");
    target.noticePbInfoAudioPlayProgress = finder.castView(view, R.id.notice_pb_info_audio_play_progress, "field 'noticePbInfoAudioPlayProgress'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_title, "field 'noticeTvInfoTitle'");
    target.noticeTvInfoTitle = finder.castView(view, R.id.notice_tv_info_title, "field 'noticeTvInfoTitle'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_browse_sum, "field 'noticeTvInfoBrowseSum'");
    target.noticeTvInfoBrowseSum = finder.castView(view, R.id.notice_tv_info_browse_sum, "field 'noticeTvInfoBrowseSum'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_push_sum, "field 'noticeTvInfoPushSum'");
    target.noticeTvInfoPushSum = finder.castView(view, R.id.notice_tv_info_push_sum, "field 'noticeTvInfoPushSum'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_confirm_sum, "field 'noticeTvInfoConfirmSum'");
    target.noticeTvInfoConfirmSum = finder.castView(view, R.id.notice_tv_info_confirm_sum, "field 'noticeTvInfoConfirmSum'");
    view = finder.findRequiredView(source, R.id.notice_iv_info_audio_play, "field 'noticeIvInfoAudioPlay'");
    target.noticeIvInfoAudioPlay = finder.castView(view, R.id.notice_iv_info_audio_play, "field 'noticeIvInfoAudioPlay'");
    view = finder.findRequiredView(source, R.id.notice_iv_info_portrait, "field 'noticeIvInfoPortrait'");
    target.noticeIvInfoPortrait = finder.castView(view, R.id.notice_iv_info_portrait, "field 'noticeIvInfoPortrait'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_class_and_course, "field 'noticeTvInfoClassAndCourse'");
    target.noticeTvInfoClassAndCourse = finder.castView(view, R.id.notice_tv_info_class_and_course, "field 'noticeTvInfoClassAndCourse'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_date, "field 'noticeTvInfoDate'");
    target.noticeTvInfoDate = finder.castView(view, R.id.notice_tv_info_date, "field 'noticeTvInfoDate'");
    view = finder.findRequiredView(source, R.id.notice_tv_info_desc, "field 'noticeTvInfoDesc'");
    target.noticeTvInfoDesc = finder.castView(view, R.id.notice_tv_info_desc, "field 'noticeTvInfoDesc'");
    // This description also names the click method, because a missing button would break both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.notice_btn_confirm, "field 'noticeBtnConfirm' and method 'onNoticeBtnConfirmClick'");
    target.noticeBtnConfirm = finder.castView(view, R.id.notice_btn_confirm, "field 'noticeBtnConfirm'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap does not reach onNoticeBtnConfirmClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNoticeBtnConfirmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_tv_info_name, "field 'noticeTvInfoName'");
    target.noticeTvInfoName = finder.castView(view, R.id.notice_tv_info_name, "field 'noticeTvInfoName'");
  }

  /**
   * reset drops the field references only; the click listener set in inject stays on the button
   * view.
   */
  @Override public void reset(T target) {
    target.noticeIvInfoImage = null;
    target.noticePbInfoAudioPlayProgress = null;
    target.noticeTvInfoTitle = null;
    target.noticeTvInfoBrowseSum = null;
    target.noticeTvInfoPushSum = null;
    target.noticeTvInfoConfirmSum = null;
    target.noticeIvInfoAudioPlay = null;
    target.noticeIvInfoPortrait = null;
    target.noticeTvInfoClassAndCourse = null;
    target.noticeTvInfoDate = null;
    target.noticeTvInfoDesc = null;
    target.noticeBtnConfirm = null;
    target.noticeTvInfoName = null;
  }
}
