/*
 * Binds the header layout's thirteen view fields to views found by id in a given source, and nulls
 * them again. inject runs one find-then-cast pair per field, in a fixed order, and stores each
 * result straight into the target's package-visible fields. reset clears the same fields so the
 * header no longer holds its views. The generic bound lets one injector serve
 * TeacherPersonalListHeaderLayout and any subclass of it. inject must run before anything reads
 * these fields.
 */
package com.sylelix.k12.ui.my.personal;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.CircleAudioPlayLayout;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.UserIconImageView;

public class TeacherPersonalListHeaderLayout$$ViewInjector<T extends TeacherPersonalListHeaderLayout> implements ButterKnife.Injector<T> {
    /**
     * Each field goes through two calls. findRequiredView looks the id up in source and fails,
     * naming the field through the quoted description, when no such view exists. castView then
     * narrows the found View to the field's declared type, so a layout whose view under that id
     * has another class fails here rather than later.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myhomework_iv_info_image, "field 'myhomeworkIvInfoImage'");
        // The image area must be an InListViewViewPager rather than a plain pager; the cast fails
        // if the layout declares any other class under this id.
        target.myhomeworkIvInfoImage = (InListViewViewPager) finder.castView(view, R.id.myhomework_iv_info_image, "field 'myhomeworkIvInfoImage'");
        view = finder.findRequiredView(source, R.id.myhomework_pb_info_audio_play_progress, "field 'myhomeworkPbInfoAudioPlayProgress'");
        target.myhomeworkPbInfoAudioPlayProgress = (ProgressBar) finder.castView(view, R.id.myhomework_pb_info_audio_play_progress, "field 'myhomeworkPbInfoAudioPlayProgress'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_title, "field 'myhomeworkTvInfoTitle'");
        target.myhomeworkTvInfoTitle = (TextView) finder.castView(view, R.id.myhomework_tv_info_title, "field 'myhomeworkTvInfoTitle'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_browse_sum, "field 'myhomeworkTvInfoBrowseSum'");
        target.myhomeworkTvInfoBrowseSum = (TextView) finder.castView(view, R.id.myhomework_tv_info_browse_sum, "field 'myhomeworkTvInfoBrowseSum'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_play_sum, "field 'myhomeworkTvInfoPlaySum'");
        target.myhomeworkTvInfoPlaySum = (TextView) finder.castView(view, R.id.myhomework_tv_info_play_sum, "field 'myhomeworkTvInfoPlaySum'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_submit_sum, "field 'myhomeworkTvInfoSubmitSum'");
        target.myhomeworkTvInfoSubmitSum = (TextView) finder.castView(view, R.id.myhomework_tv_info_submit_sum, "field 'myhomeworkTvInfoSubmitSum'");
        view = finder.findRequiredView(source, R.id.myhomework_iv_info_audio_play, "field 'myhomeworkIvInfoAudioPlay'");
        // The audio-play control is cast to CircleAudioPlayLayout, so the layout must use that
        // custom view under this id for the header's listener registration to work.
        target.myhomeworkIvInfoAudioPlay = (CircleAudioPlayLayout) finder.castView(view, R.id.myhomework_iv_info_audio_play, "field 'myhomeworkIvInfoAudioPlay'");
        view = finder.findRequiredView(source, R.id.myhomework_iv_info_portrait, "field 'myhomeworkIvInfoPortrait'");
        target.myhomeworkIvInfoPortrait = (UserIconImageView) finder.castView(view, R.id.myhomework_iv_info_portrait, "field 'myhomeworkIvInfoPortrait'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_class_and_course, "field 'myhomeworkTvInfoClassAndCourse'");
        target.myhomeworkTvInfoClassAndCourse = (TextView) finder.castView(view, R.id.myhomework_tv_info_class_and_course, "field 'myhomeworkTvInfoClassAndCourse'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_date, "field 'myhomeworkTvInfoDate'");
        target.myhomeworkTvInfoDate = (TextView) finder.castView(view, R.id.myhomework_tv_info_date, "field 'myhomeworkTvInfoDate'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_desc, "field 'myhomeworkTvInfoDesc'");
        target.myhomeworkTvInfoDesc = (TextView) finder.castView(view, R.id.myhomework_tv_info_desc, "field 'myhomeworkTvInfoDesc'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_teacher_name, "field 'myhomeworkTvInfoTeacherName'");
        target.myhomeworkTvInfoTeacherName = (TextView) finder.castView(view, R.id.myhomework_tv_info_teacher_name, "field 'myhomeworkTvInfoTeacherName'");
        view = finder.findRequiredView(source, R.id.myhomework_tv_info_topic, "field 'myhomeworkTvInfoTopic'");
        target.myhomeworkTvInfoTopic = (TextView) finder.castView(view, R.id.myhomework_tv_info_topic, "field 'myhomeworkTvInfoTopic'");
    }

    /**
     * Nulls exactly the fields set by inject, in the same order. A field added to inject must be
     * added here too, or the target keeps a reference to an old view.
     */
    @Override public void reset(T target) {
        target.myhomeworkIvInfoImage = null;
        target.myhomeworkPbInfoAudioPlayProgress = null;
        target.myhomeworkTvInfoTitle = null;
        target.myhomeworkTvInfoBrowseSum = null;
        target.myhomeworkTvInfoPlaySum = null;
        target.myhomeworkTvInfoSubmitSum = null;
        target.myhomeworkIvInfoAudioPlay = null;
        target.myhomeworkIvInfoPortrait = null;
        target.myhomeworkTvInfoClassAndCourse = null;
        target.myhomeworkTvInfoDate = null;
        target.myhomeworkTvInfoDesc = null;
        target.myhomeworkTvInfoTeacherName = null;
        target.myhomeworkTvInfoTopic = null;
    }
}
