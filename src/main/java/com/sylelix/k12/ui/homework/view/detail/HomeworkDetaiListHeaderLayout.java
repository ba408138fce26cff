/*
 * Header view for a homework detail list that shows a TSHomework: teacher, class and course or
 * group, title, date, description, view, play and submit counts, an image pager, an audio player
 * and an optional topic link. Construction inflates the layout and registers the view as the audio
 * player's PlayListener, so playback progress drives the progress bar and a finished play is
 * reported through homeworkService. Callers set from and the listener, then call initData.
 * refreshStatDetailUI and refreshHomeworkInfoUI later repaint parts of the view from a newer
 * TSHomework. reset releases the image pages and stops any playing audio.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSCourse;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.player.PlayListener;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as both the header view and the PlayListener of its own CircleAudioPlayLayout. Its state
 * (tsHomework, tsHomeworkMember, from) decides what each refresh shows.
 */
public class HomeworkDetaiListHeaderLayout extends BaseLayout implements PlayListener {
    /**
     * The annotated fields are package-private so HomeworkDetaiListHeaderLayout$$ViewInjector can
     * assign them directly.
     */
    @InjectView(R.id.homework_iv_info_image)
    InListViewViewPager homeworkIvInfoImage;

    @InjectView(R.id.homework_pb_info_audio_play_progress)
    ProgressBar homeworkPbInfoAudioPlayProgress;
    @InjectView(R.id.homework_tv_info_title)
    TextView homeworkTvInfoTitle;
    @InjectView(R.id.homework_tv_info_browse_sum)
    TextView homeworkTvInfoBrowseSum;
    @InjectView(R.id.homework_tv_info_play_sum)
    TextView homeworkTvInfoPlaySum;
    @InjectView(R.id.homework_tv_info_submit_sum)
    TextView homeworkTvInfoSubmitSum;
    @InjectView(R.id.homework_iv_info_audio_play)
    CircleAudioPlayLayout homeworkIvInfoAudioPlay;
    @InjectView(R.id.homework_iv_info_portrait)
    UserIconImageView homeworkIvInfoPortrait;
    @InjectView(R.id.homework_tv_info_class_and_course)
    TextView homeworkTvInfoClassAndCourse;
    @InjectView(R.id.homework_tv_info_date)
    TextView homeworkTvInfoDate;
    @InjectView(R.id.homework_tv_info_desc)
    TextView homeworkTvInfoDesc;
    @InjectView(R.id.homework_btn_do_start_homework)
    Button homeworkBtnDoStartHomework;

    @InjectView(R.id.homework_tv_info_teacher_name)
    TextView homeworkTvInfoTeacherName;

    @InjectView(R.id.homework_tv_info_topic)
    TextView homeworkTvInfoTopic;

    /**
     * Stays null until initData or a refresh method sets it. While it is null, refreshUI draws
     * nothing and playFinish reports nothing.
     */
    private TSHomework tsHomework = null;
    /**
     * When null, the start button click does nothing, and for students or parents the button shows
     * the "done" text.
     */
    private TSHomeworkMember tsHomeworkMember = null;
    private List<TSAttachment> attachments = null;

    /**
     * Filled together with homeworkService by the members injector when injectGraph runs.
     */
    @Inject
    TSHomeworkMemberService homeworkMemberService;

    /**
     * 是否可以点击竞赛链接
     */
    private boolean enabledTopicClick = true;
    /**
     * Created on the first refresh and then reused, so later refreshes rebind the same adapter to
     * the pager.
     */
    private ImagePageAdapter imagePageAdapter = null;
    private List<LayoutImage> images = null;

    /**
     * from : 表示从哪个界面过去的
     */
    private int from = 0;
    /**
     * Receives topic clicks only. A null listener makes topic clicks do nothing.
     */
    private OnHomeworkDetaiListHeaderLayoutClickListener listener;
    @Inject
    TSHomeworkService homeworkService;

    public void setListener(OnHomeworkDetaiListHeaderLayoutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor ends in initView, so the layout and audio listener are set up whichever
     * constructor the framework uses.
     */
    public HomeworkDetaiListHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public HomeworkDetaiListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeworkDetaiListHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(R.layout.layout_homework_detail_listview_header);
        // Registers this view so that playProgress and playFinish below receive the audio view's
        // playback events.
        homeworkIvInfoAudioPlay.setListener(this);

    }


    @Override
    protected void injectGraph() {
        // Fills the @Inject service fields that the click and playback handlers use.
        Injector.get().inject(this);
    }

    @OnClick(R.id.homework_btn_do_start_homework)
    public void onHomeworkBtnDoStartHomeworkClick() {
        if (tsHomeworkMember != null) {
            // Only an unsubmitted member triggers studentStartDoHomework. A member who has already
            // submitted goes straight to the activity.
            if (!tsHomeworkMember.isSubmitted())
                homeworkMemberService.studentStartDoHomework(tsHomeworkMember);

            // The member is handed over under this exact key text, so a reader must look it up
            // with the identical string.
            FlashBucket.instance.put("homework_memeber", tsHomeworkMember);
            startMyActivity(HomeworkCreateActivity.class);
        }
    }

    @OnClick(R.id.homework_tv_info_topic)
    public void onHomeworkTvInfoTopicClick() {
        // Both conditions must hold. setEnabledTopicClick(false) silences the link even when a
        // listener is set.
        if (listener != null && enabledTopicClick)
            listener.onTopicClick();
    }

    public void setEnabledTopicClick(boolean enabledTopicClick) {
        this.enabledTopicClick = enabledTopicClick;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * from should be set beforehand, because both refreshUI and showDoStartHomeworkBtn read it.
     */
    public void initData(TSHomework tsHomework, TSHomeworkMember tsHomeworkMember, AppSession appSession) {
        this.tsHomework = tsHomework;
        this.tsHomeworkMember = tsHomeworkMember;

        refreshUI();
        showDoStartHomeworkBtn(this.tsHomeworkMember);
    }

    private void refreshUI() {
        if (tsHomework != null) {
            TSClassRoom classRoom = tsHomework.getClassRoom();
            TSCourse course = tsHomework.getCourse();
            TSGroup group = tsHomework.getGroup();
            TSPerson teacher = tsHomework.getTeacher();
            if (teacher != null) {
                homeworkTvInfoTeacherName.setVisibility(VISIBLE);
                homeworkTvInfoTeacherName.setText(getContext().getString(R.string.text_path_top_topic_teacher, teacher.getName()));
            } else {
                homeworkTvInfoTeacherName.setVisibility(GONE);
            }

            Timber.d("classRom:%s,course:%s,group:%s", classRoom, course, group);

            // Label rule, for example: classroom "A" with course "B" gives "A B". If either is
            // missing and a group exists, the group title is shown. If all three are missing, the
            // text is empty. If exactly one of classroom and course is set and group is null, none
            // of the branches runs and the previous text stays.
            if (classRoom != null && course != null) {
                homeworkTvInfoClassAndCourse.setText(classRoom.getName() + " " + course.getName());
            }

            if ((classRoom == null || course == null) && group != null) {
                homeworkTvInfoClassAndCourse.setText(group.getTitle());
            }

            if (classRoom == null && course == null && group == null) {
                homeworkTvInfoClassAndCourse.setText("");
            }

            homeworkTvInfoTitle.setText(tsHomework.getTitle());

            homeworkTvInfoDate.setText(DateUtils.formatDate(tsHomework.getCreateAt()));
            homeworkTvInfoDesc.setText(tsHomework.getDetail());

            // With from == 2 the person is not attached to the portrait, but the next step still
            // sets the teacher's icon URL.
            if (from != 2)
                homeworkIvInfoPortrait.setPerson(teacher);

            if (teacher != null)
                homeworkIvInfoPortrait.setIconUrl(teacher.getIconUrl());

            setStatisInfo();

            if (imagePageAdapter == null)
                imagePageAdapter = new ImagePageAdapter(getContext());
            homeworkIvInfoImage.setAdapter(imagePageAdapter);

            attachments = tsHomework.getImages();
            // A null or empty image list leaves the adapter's current pages in place.
            if (attachments != null && attachments.size() > 0) {
                // The list is reused and cleared, so a repeated refresh rebuilds the pages instead
                // of appending to them.
                if (images == null) images = new ArrayList<>();
                images.clear();
                for (TSAttachment attachment : attachments) {
                    LayoutImage image = new LayoutImage(getContext());
                    image.setIcon(attachment, 640);
                    image.setRecycleAble(false);
                    images.add(image);
                }
                imagePageAdapter.setViews(images);
            }

            TSAttachment audioAttachment = tsHomework.getAudioFile();

            // Without audio, both the player and its progress bar are hidden, and the player's
            // attachment is cleared.
            if (audioAttachment == null) {
                homeworkIvInfoAudioPlay.setVisibility(View.GONE);
                homeworkPbInfoAudioPlayProgress.setVisibility(View.GONE);
                homeworkIvInfoAudioPlay.setAudioAttach(null);
            } else {
                homeworkIvInfoAudioPlay.setVisibility(View.VISIBLE);
                homeworkPbInfoAudioPlayProgress.setVisibility(View.VISIBLE);

                homeworkIvInfoAudioPlay.setAudioAttach(tsHomework.getAudioFile());
            }

            TSTopic tsTopic = tsHomework.getTopic();
            // The topic text is only visible when a topic exists. Clicks on it go to
            // onHomeworkTvInfoTopicClick.
            if (tsTopic != null) {
                homeworkTvInfoTopic.setText(tsTopic.getTitle());
                homeworkTvInfoTopic.setVisibility(VISIBLE);
            } else {
                homeworkTvInfoTopic.setText("");
                homeworkTvInfoTopic.setVisibility(GONE);
            }
        }
    }

    /**
     * Images are recycled only when there are more than one. A single image is just dropped from
     * the list. Setting images to null makes the next refreshUI build a fresh list.
     */
    public void reset() {
        if (images != null) {
            if (images.size() > 1) {
                for (int i = 0; i < images.size(); i++) {
                    LayoutImage image = images.get(i);
                    image.recycle();
                }
            }
            images.clear();
            images = null;
        }
        homeworkIvInfoImage.removeAllViews();

        // Stops playback only if it is running, so calling reset on an idle player is harmless.
        if (homeworkIvInfoAudioPlay.isPlaying())
            homeworkIvInfoAudioPlay.forceStop();
    }

    /**
     * Requires tsHomework to be non-null. For example, 3 submissions of 10 assigned are passed as
     * two format arguments to the submit string.
     */
    private void setStatisInfo() {
        homeworkTvInfoBrowseSum.setText(getContext().getString(R.string.text_homework_browse_sum, tsHomework.getViewTotal()));
        homeworkTvInfoPlaySum.setText(getContext().getString(R.string.text_homework_play_sum, tsHomework.getPlayTotal()));
        homeworkTvInfoSubmitSum.setText(getContext().getString(R.string.text_homework_submit_sum, tsHomework.getTotalSubmit(), tsHomework.getTotalAssign()));

    }

    /**
     * Replaces the stored homework but repaints only the three counters.
     */
    public void refreshStatDetailUI(TSHomework tsHomework) {
        this.tsHomework = tsHomework;
        setStatisInfo();
    }

    /**
     * Repaints everything refreshUI covers. The start button is left as it was.
     */
    public void refreshHomeworkInfoUI(TSHomework tsHomework) {
        this.tsHomework = tsHomework;
        refreshUI();
    }

    /**
     * Students and parents see "do homework" while the member exists and is unsubmitted, and
     * "done" otherwise. Other roles have the button hidden. This method never sets the button back
     * to visible.
     */
    public void showDoStartHomeworkBtn(TSHomeworkMember tsHomeworkMember) {
        this.tsHomeworkMember = tsHomeworkMember;
        if (GlobalVars.isStudent || GlobalVars.isParent) {
            if (this.tsHomeworkMember != null && !this.tsHomeworkMember.isSubmitted())
                homeworkBtnDoStartHomework.setText(getString(R.string.text_homework_do_homework));
            else homeworkBtnDoStartHomework.setText(getString(R.string.text_homework_done_homeworked));
        } else homeworkBtnDoStartHomework.setVisibility(GONE);

        // from == 2 hides the button even for students and parents, after the text has already
        // been set.
        if (from == 2)
            homeworkBtnDoStartHomework.setVisibility(GONE);//家长入口，没有做作业按钮

    }

    @Override
    public void playProgress(final int max, final int progress) {
        // Progress callbacks are posted to the main looper so the ProgressBar is only touched on
        // the UI thread. setMax runs before setProgress so the new value is bounded by the new
        // maximum.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                homeworkPbInfoAudioPlayProgress.setMax(max);
                homeworkPbInfoAudioPlayProgress.setProgress(progress);
            }
        });
    }

    @Override
    public void playPause() {

    }

    @Override
    public void playFinish() {
        // Each completed playback reports the homework id and its updateAt value once.
        if (tsHomework != null)
            homeworkService.play(tsHomework.getId(), tsHomework.getUpdateAt());

    }

    /**
     * Implemented by the host so it can decide what a topic click opens.
     */
    public interface OnHomeworkDetaiListHeaderLayoutClickListener {
        public void onTopicClick();
    }
}
