/*
 * Fills the seven view fields of the comment-row holder. inject looks up each id in source through
 * the finder and casts the view to the field's type; reset sets the same fields back to null so
 * the holder no longer holds those views.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.CommentAudioPlayLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class HomeworkStudentDetailListAdapter$ViewHolder$$ViewInjector<T extends HomeworkStudentDetailListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Every id is required, so a layout missing any one of them fails at that lookup, and the
     * field description string names the field in the error, rather than leaving a null field to
     * fail later.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.homework_iv_comment_portrait, "field 'homeworkIvCommentPortrait'");
      target.homeworkIvCommentPortrait = finder.castView(view, R.id.homework_iv_comment_portrait, "field 'homeworkIvCommentPortrait'");
      view = finder.findRequiredView(source, R.id.homework_tv_comment_name, "field 'homeworkTvCommentName'");
      target.homeworkTvCommentName = finder.castView(view, R.id.homework_tv_comment_name, "field 'homeworkTvCommentName'");
      view = finder.findRequiredView(source, R.id.homework_tv_comment_time, "field 'homeworkTvCommentTime'");
      target.homeworkTvCommentTime = finder.castView(view, R.id.homework_tv_comment_time, "field 'homeworkTvCommentTime'");
      view = finder.findRequiredView(source, R.id.homework_tv_comment_detail, "field 'homeworkTvCommentDetail'");
      target.homeworkTvCommentDetail = finder.castView(view, R.id.homework_tv_comment_detail, "field 'homeworkTvCommentDetail'");
      view = finder.findRequiredView(source, R.id.homework_aiv_comment_image, "field 'homeworkAivCommentImage'");
      target.homeworkAivCommentImage = finder.castView(view, R.id.homework_aiv_comment_image, "field 'homeworkAivCommentImage'");
      view = finder.findRequiredView(source, R.id.homework_all_comment_audio, "field 'homeworkAllCommentAudio'");
      target.homeworkAllCommentAudio = finder.castView(view, R.id.homework_all_comment_audio, "field 'homeworkAllCommentAudio'");
      view = finder.findRequiredView(source, R.id.homework_fl_comment_content, "field 'homeworkFlCommentContent'");
      target.homeworkFlCommentContent = finder.castView(view, R.id.homework_fl_comment_content, "field 'homeworkFlCommentContent'");
    }

    /**
     * Clears exactly the fields inject sets, so a new holder field needs a line in both methods.
     */
    public void reset(T target) {
      target.homeworkIvCommentPortrait = null;
      target.homeworkTvCommentName = null;
      target.homeworkTvCommentTime = null;
      target.homeworkTvCommentDetail = null;
      target.homeworkAivCommentImage = null;
      target.homeworkAllCommentAudio = null;
      target.homeworkFlCommentContent = null;
    }
  }
