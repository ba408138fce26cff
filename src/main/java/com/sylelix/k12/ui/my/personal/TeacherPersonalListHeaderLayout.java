/*
 * Header view for a teacher's personal list that holds views for one homework's title, counts,
 * portrait, images and audio, and shows that homework's audio-play progress. Each constructor
 * inflates the header layout and then registers this object as the audio control's PlayListener,
 * so the player reports progress, finish and pause back through the three callbacks. Progress is
 * moved onto the main thread before it reaches the ProgressBar. A finished playback is reported to
 * the homework service only when a homework is held.
 */
package com.sylelix.k12.ui.my.personal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.player.PlayListener;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import java.util.List;

public class TeacherPersonalListHeaderLayout extends BaseLayout implements
		PlayListener {
	@InjectView(R.id.myhomework_iv_info_image)
	InListViewViewPager myhomeworkIvInfoImage;
	@InjectView(R.id.myhomework_pb_info_audio_play_progress)
	ProgressBar myhomeworkPbInfoAudioPlayProgress;
	@InjectView(R.id.myhomework_tv_info_title)
	TextView myhomeworkTvInfoTitle;
	@InjectView(R.id.myhomework_tv_info_browse_sum)
	TextView myhomeworkTvInfoBrowseSum;
	@InjectView(R.id.myhomework_tv_info_play_sum)
	TextView myhomeworkTvInfoPlaySum;
	@InjectView(R.id.myhomework_tv_info_submit_sum)
	TextView myhomeworkTvInfoSubmitSum;
	@InjectView(R.id.myhomework_iv_info_audio_play)
	CircleAudioPlayLayout myhomeworkIvInfoAudioPlay;
	@InjectView(R.id.myhomework_iv_info_portrait)
	UserIconImageView myhomeworkIvInfoPortrait;
	@InjectView(R.id.myhomework_tv_info_class_and_course)
	TextView myhomeworkTvInfoClassAndCourse;
	@InjectView(R.id.myhomework_tv_info_date)
	TextView myhomeworkTvInfoDate;
	@InjectView(R.id.myhomework_tv_info_desc)
	TextView myhomeworkTvInfoDesc;
	@InjectView(R.id.myhomework_tv_info_teacher_name)
	TextView myhomeworkTvInfoTeacherName;
	@InjectView(R.id.myhomework_tv_info_topic)
	TextView myhomeworkTvInfoTopic;
	private TSHomeworkService homeworkService;

	public TeacherPersonalListHeaderLayout(Context context) {
		super(context);
		initView();
	}

	/**
	 * Null until a homework is assigned; playFinish checks it, so a finish with no homework
	 * reports nothing.
	 */
	private TSHomework tsHomework = null;
	private List<TSAttachment> attachments = null;
	private ImagePageAdapter imagePageAdapter = null;
	private List<LayoutImage> images = null;

	public TeacherPersonalListHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TeacherPersonalListHeaderLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * The listener can only be set once the layout has been inflated and myhomeworkIvInfoAudioPlay
	 * is non-null, so these two steps must stay in this order.
	 */
	private void initView() {
		inflate(R.layout.teapersonal_list_header_item);
		myhomeworkIvInfoAudioPlay.setListener(this);
	}

	@Override
	protected void injectGraph() {
	}

	@Override
	public void playProgress(final int max, final int progress) {
		// Posting to a Handler on the main Looper runs the ProgressBar update on the UI thread,
		// whichever thread calls back. Max is set before progress so that a progress above the old
		// max is not clamped: for max 200 and progress 50, the bar shows a quarter.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				myhomeworkPbInfoAudioPlayProgress.setMax(max);
				myhomeworkPbInfoAudioPlayProgress.setProgress(progress);
			}
		});
	}

	@Override
	public void playFinish() {
		// The homework's id and update time are passed to the service's play call once playback
		// ends.
		if (tsHomework != null) {
			homeworkService.play(tsHomework.getId(), tsHomework.getUpdateAt());
		}
	}

	@Override
	public void playPause() {
	}
}
