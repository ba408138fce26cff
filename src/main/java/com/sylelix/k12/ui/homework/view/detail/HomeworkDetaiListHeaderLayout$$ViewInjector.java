/*
 * Binds the header layout's child views to fields of a HomeworkDetaiListHeaderLayout and wires its
 * two click handlers. inject looks up each view by resource id inside source, casts it to the
 * field's declared type and stores it on the target. The start-homework button and the topic text
 * each also get a debouncing listener that forwards to the target's click method. reset clears
 * every bound field, so views can be released while the target object is kept.
 */
package com.sylelix.k12.ui.homework.view.detail;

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
 * The type parameter lets the same binder serve HomeworkDetaiListHeaderLayout and any subclass,
 * and each field write goes straight to the target's package-private fields.
 */
public class HomeworkDetaiListHeaderLayout$$ViewInjector<T extends HomeworkDetaiListHeaderLayout> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because the raw View is only needed between the
        // find and the cast, or until a click listener is attached.
        View view;
        // The quoted description appears in ButterKnife's error message: findRequiredView fails
        // when the id is absent from source, and castView fails when the view is not of the
        // expected class.
        view = finder.findRequiredView(source, R.id.homework_iv_info_image, "field 'homeworkIvInfoImage'");
        target.homeworkIvInfoImage = (InListViewViewPager) finder.castView(view, R.id.homework_iv_info_image, "field 'homeworkIvInfoImage'");
        view = finder.findRequiredView(source, R.id.homework_pb_info_audio_play_progress, "field 'homeworkPbInfoAudioPlayProgress'");
        target.homeworkPbInfoAudioPlayProgress = (ProgressBar) finder.castView(view, R.id.homework_pb_info_audio_play_progress, "field 'homeworkPbInfoAudioPlayProgress'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_title, "field 'homeworkTvInfoTitle'");
        target.homeworkTvInfoTitle = (TextView) finder.castView(view, R.id.homework_tv_info_title, "field 'homeworkTvInfoTitle'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_browse_sum, "field 'homeworkTvInfoBrowseSum'");
        target.homeworkTvInfoBrowseSum = (TextView) finder.castView(view, R.id.homework_tv_info_browse_sum, "field 'homeworkTvInfoBrowseSum'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_play_sum, "field 'homeworkTvInfoPlaySum'");
        target.homeworkTvInfoPlaySum = (TextView) finder.castView(view, R.id.homework_tv_info_play_sum, "field 'homeworkTvInfoPlaySum'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_submit_sum, "field 'homeworkTvInfoSubmitSum'");
        target.homeworkTvInfoSubmitSum = (TextView) finder.castView(view, R.id.homework_tv_info_submit_sum, "field 'homeworkTvInfoSubmitSum'");
        view = finder.findRequiredView(source, R.id.homework_iv_info_audio_play, "field 'homeworkIvInfoAudioPlay'");
        target.homeworkIvInfoAudioPlay = (CircleAudioPlayLayout) finder.castView(view, R.id.homework_iv_info_audio_play, "field 'homeworkIvInfoAudioPlay'");
        view = finder.findRequiredView(source, R.id.homework_iv_info_portrait, "field 'homeworkIvInfoPortrait'");
        target.homeworkIvInfoPortrait = (UserIconImageView) finder.castView(view, R.id.homework_iv_info_portrait, "field 'homeworkIvInfoPortrait'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_class_and_course, "field 'homeworkTvInfoClassAndCourse'");
        target.homeworkTvInfoClassAndCourse = (TextView) finder.castView(view, R.id.homework_tv_info_class_and_course, "field 'homeworkTvInfoClassAndCourse'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_date, "field 'homeworkTvInfoDate'");
        target.homeworkTvInfoDate = (TextView) finder.castView(view, R.id.homework_tv_info_date, "field 'homeworkTvInfoDate'");
        view = finder.findRequiredView(source, R.id.homework_tv_info_desc, "field 'homeworkTvInfoDesc'");
        target.homeworkTvInfoDesc = (TextView) finder.castView(view, R.id.homework_tv_info_desc, "field 'homeworkTvInfoDesc'");
        // The description names both the field and the method, since a missing view would break
        // the field binding and the click binding alike.
        view = finder.findRequiredView(source, R.id.homework_btn_do_start_homework, "field 'homeworkBtnDoStartHomework' and method 'onHomeworkBtnDoStartHomeworkClick'");
        target.homeworkBtnDoStartHomework = (Button) finder.castView(view, R.id.homework_btn_do_start_homework, "field 'homeworkBtnDoStartHomework'");
        // The listener is attached to the found View, which is the same object just stored in
        // homeworkBtnDoStartHomework. DebouncingOnClickListener drops further clicks until it
        // re-enables itself on the main thread, so a quick double tap runs the handler only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // target is final so the anonymous listener can capture it, and every
                        // later click calls the same instance's method.
                        target.onHomeworkBtnDoStartHomeworkClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.homework_tv_info_teacher_name, "field 'homeworkTvInfoTeacherName'");
        target.homeworkTvInfoTeacherName = (TextView) finder.castView(view, R.id.homework_tv_info_teacher_name, "field 'homeworkTvInfoTeacherName'");
        // This is the second and last view with a click handler. The topic view goes through the
        // same find, cast and listener sequence as the button.
        view = finder.findRequiredView(source, R.id.homework_tv_info_topic, "field 'homeworkTvInfoTopic' and method 'onHomeworkTvInfoTopicClick'");
        target.homeworkTvInfoTopic = (TextView) finder.castView(view, R.id.homework_tv_info_topic, "field 'homeworkTvInfoTopic'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onHomeworkTvInfoTopicClick();
                    }
                });
    }

    /**
     * Only the fields are nulled here. The click listeners set in inject stay on the views
     * themselves.
     */
    @Override
    public void reset(T target) {
        target.homeworkIvInfoImage = null;
        target.homeworkPbInfoAudioPlayProgress = null;
        target.homeworkTvInfoTitle = null;
        target.homeworkTvInfoBrowseSum = null;
        target.homeworkTvInfoPlaySum = null;
        target.homeworkTvInfoSubmitSum = null;
        target.homeworkIvInfoAudioPlay = null;
        target.homeworkIvInfoPortrait = null;
        target.homeworkTvInfoClassAndCourse = null;
        target.homeworkTvInfoDate = null;
        target.homeworkTvInfoDesc = null;
        target.homeworkBtnDoStartHomework = null;
        target.homeworkTvInfoTeacherName = null;
        target.homeworkTvInfoTopic = null;
    }
}
