/*
 * Shows one notice as the header row of the notice detail list. It displays the teacher, class,
 * title, date, body, the view, push and confirm counts, an image pager built from the notice's
 * attachments, and an audio player with a progress bar. The owning activity calls initData once
 * with the notice and the current user's member, then calls refreshStatDetailUI and
 * refreshConfirmBtn as updates arrive. The stored notice and noticeMember are the shared state:
 * the confirm button reads noticeMember and the playback-finish callback reads notice. Confirm
 * taps and finished playback are passed on to the injected TSNoticeService.
 */
package com.sylelix.k12.ui.news.view;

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
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.player.PlayListener;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsDetaiListHeaderLayout extends BaseLayout implements PlayListener {

    /**
     * Each constructor runs initView after super, so the layout is inflated and the audio listener
     * set however the view is created.
     */
    public NewsDetaiListHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public NewsDetaiListHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsDetaiListHeaderLayout(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    // 0.data

    private TSNotice notice = null;

    /**
     * The user's membership of the notice; while null, the confirm button stays hidden and a
     * confirm tap does nothing.
     */
    private TSNoticeMember noticeMember = null;

    private List<TSAttachment> attachments = null;//image 的数据

    private ImagePageAdapter imagePageAdapter = null;

    /**
     * Pages handed to the image pager; rebuilt on every refreshUI and recycled by reset.
     */
    private List<LayoutImage> images = null;

    // 1.View

    @InjectView(R.id.notice_iv_info_image)
    InListViewViewPager noticeIvInfoImage;

    @InjectView(R.id.notice_pb_info_audio_play_progress)
    ProgressBar noticePbInfoAudioPlayProgress;

    @InjectView(R.id.notice_tv_info_title)
    TextView noticeTvInfoTitle;

    @InjectView(R.id.notice_tv_info_browse_sum)
    TextView noticeTvInfoBrowseSum;

    @InjectView(R.id.notice_tv_info_push_sum)
    TextView noticeTvInfoPushSum;

    @InjectView(R.id.notice_tv_info_confirm_sum)
    TextView noticeTvInfoConfirmSum;

    @InjectView(R.id.notice_iv_info_audio_play)
    CircleAudioPlayLayout noticeIvInfoAudioPlay;

    @InjectView(R.id.notice_iv_info_portrait)
    UserIconImageView noticeIvInfoPortrait;

    @InjectView(R.id.notice_tv_info_class_and_course)
    TextView noticeTvInfoClassAndCourse;

    @InjectView(R.id.notice_tv_info_date)
    TextView noticeTvInfoDate;

    @InjectView(R.id.notice_tv_info_desc)
    TextView noticeTvInfoDesc;

    @InjectView(R.id.notice_btn_confirm)
    Button noticeBtnConfirm;

    @InjectView(R.id.notice_tv_info_name)
    TextView noticeTvInfoName;

    /**
     * Filled by dependency injection, not by the view binder; confirm and play calls go through
     * it.
     */
    @Inject
    TSNoticeService noticeService;

    // 2.View logic

    private void initView() {
        // inflate has to bind the @InjectView fields here, because the next line already uses
        // noticeIvInfoAudioPlay.
        inflate(R.layout.layout_news_detai_list_header);
        // Registers this layout for the audio view's progress and finish callbacks handled at the
        // bottom of the class.
        noticeIvInfoAudioPlay.setListener(this);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @OnClick(R.id.notice_btn_confirm)
    public void onNoticeBtnConfirmClick() {
        // Without a member there is nothing to confirm, so the tap is ignored. After a confirm,
        // the activity's result handler refreshes this header's counts and button.
        if (noticeMember != null) {
            toastLoad(getString(R.string.toast_notice_btn_confirm));
            noticeService.confirm(noticeMember);
        }
    }

    // 3.Data logic

    public void initData(final TSNotice notice, TSNoticeMember noticeMember, AppSession appSession) {
        this.notice = notice;
        this.noticeMember = noticeMember;
        // refreshUI fills the views from notice first; the button step comes after so its
        // visibility matches the member just stored.
        refreshUI();
        showNoticeConfirmBtn();
    }

    private void refreshUI() {
        if (notice != null) {
            TSClassRoom classRoom = notice.getClassRoom();
            TSPerson teacher = notice.getTeacher();
            // Without a classroom, the class text keeps whatever it showed before.
            if (classRoom != null) {
                noticeTvInfoClassAndCourse.setText(classRoom.getName());
            }
            noticeTvInfoName.setText(getContext().getString(R.string.notice_info_name, teacher.getName()));
            noticeTvInfoTitle.setText(notice.getTitle());
            noticeIvInfoPortrait.setIconUrl(teacher.getIconUrl());
            noticeIvInfoPortrait.setPerson(teacher);
            noticeTvInfoDate.setText(DateUtils.formatDate(notice.getCreateAt()));
            noticeTvInfoDesc.setText(notice.getBody());
            noticeTvInfoBrowseSum.setText(getContext().getString(R.string.notice_info_browse_sum, notice.getTotalView()));
            noticeTvInfoPushSum.setText(getContext().getString(R.string.notice_info_push_sum, notice.getTotalPush()));
            noticeTvInfoConfirmSum.setText(getContext().getString(R.string.notice_info_confirm_sum, notice.getTotalConfirm()));
            //gallery
            attachments = notice.getImages();
            // Old pages are recycled and the pager is emptied before new pages are built, so a
            // second refresh does not stack images.
            reset();

            // The adapter is made once and reused across refreshes.
            if(imagePageAdapter == null) {
                imagePageAdapter = new ImagePageAdapter(getContext());
            }
            noticeIvInfoImage.setAdapter(imagePageAdapter);

            if(attachments != null && attachments.size() > 0) {
                // reset nulls images whenever it held pages, so a fresh list is usually made here.
                if(images == null) {
                    images = new ArrayList<LayoutImage>();
                }

                // One page per attachment, in list order; for example, three attachments give
                // three pages.
                for (TSAttachment attachment : attachments) {
                    LayoutImage image = new LayoutImage(getContext());
                    image.setIcon(attachment, 640);
                    image.setRecycleAble(false);
                    images.add(image);
                }
                imagePageAdapter.setViews(images);
            }

            TSAttachment audioFile = notice.getAudioFile();
            // With no audio, both the player and its progress bar are hidden; otherwise both are
            // shown and the player gets the attachment.
            if (audioFile == null) {
                noticeIvInfoAudioPlay.setVisibility(View.GONE);
                noticePbInfoAudioPlayProgress.setVisibility(View.GONE);
            } else {
                noticeIvInfoAudioPlay.setVisibility(View.VISIBLE);
                noticePbInfoAudioPlayProgress.setVisibility(View.VISIBLE);
                noticeIvInfoAudioPlay.setAudioAttach(notice.getAudioFile());
            }
        }
    }

    /**
     * Removes the pager's child views. The cached pages are recycled and dropped whenever there
     * is at least one of them.
     */
    private void reset() {
        noticeIvInfoImage.removeAllViews();

        if(images != null && images.size() > 0) {
            for(int i = 0; i < images.size(); i++) {
                images.get(i).recycle();
            }
            images.clear();
            images = null;
        }
    }


    /**
     * Updates only the three counts and leaves the rest of the header as drawn. A null notice is
     * stored but changes nothing on screen.
     */
    public void refreshStatDetailUI(TSNotice notice) {
        this.notice = notice;
        if (this.notice != null) {
            noticeTvInfoBrowseSum.setText(getContext().getString(R.string.notice_info_browse_sum, notice.getTotalView()));
            noticeTvInfoPushSum.setText(getContext().getString(R.string.notice_info_push_sum, notice.getTotalPush()));
            noticeTvInfoConfirmSum.setText(getContext().getString(R.string.notice_info_confirm_sum, notice.getTotalConfirm()));
        }
    }

    /**
     * Swaps in the new member and recomputes the button; for example, once confirmed becomes 1 the
     * button is hidden.
     */
    public void refreshConfirmBtn(TSNoticeMember noticeMember) {
        this.noticeMember = noticeMember;
        showNoticeConfirmBtn();
    }

    /**
     * The activity calls this after a successful confirm; it only passes on to BaseLayout.
     */
    @Override
    public void toastLoadSuccess() {
        super.toastLoadSuccess();
    }

    @Override
    public void toastLoadError() {
        super.toastLoadError();
    }

    /**
     * The button is visible only to students or parents whose member exists and is not yet
     * confirmed. A student with confirmed 0 sees it, one with confirmed 1 does not, and any other
     * user never does.
     */
    private void showNoticeConfirmBtn() {
        //显示确定按钮...
        if (GlobalVars.isStudent || GlobalVars.isParent) {
            // 未确认显示确定按钮
            if (noticeMember != null && noticeMember.getConfirmed() != 1) {
                noticeBtnConfirm.setVisibility(View.VISIBLE);
            } else {
                noticeBtnConfirm.setVisibility(View.GONE);
            }
        } else {
            noticeBtnConfirm.setVisibility(View.GONE);
        }
    }

    // 4.Audio Play

    @Override
    public void playProgress(final int max, final int progress) {
        // Progress is posted to the main looper so the ProgressBar is only touched on the UI
        // thread, whichever thread reports it; max and progress are final so the Runnable can
        // capture them.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                noticePbInfoAudioPlayProgress.setMax(max);
                noticePbInfoAudioPlayProgress.setProgress(progress);
            }
        });
    }

    @Override
    public void playPause() {

    }

    @Override
    public void playFinish() {
        // When playback finishes, the service is told the notice was played; without a notice
        // nothing is sent.
        if (notice != null) {
            noticeService.play(notice);
        }
    }
}
