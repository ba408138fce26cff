/*
 * Binds each view field of HomeworkStudentDetaiListHeaderLayout to the child view found under a
 * fixed resource id in the given source, and wires the like frame and the parent confirm button to
 * their click handlers on that layout. The header calls nothing here itself; a ButterKnife finder
 * drives inject to look up and cast every view, and reset to drop the field references again.
 * Fields that inject fills and reset clears are the same fifteen, so the two methods must change
 * together.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeworkStudentDetaiListHeaderLayout$$ViewInjector<T extends HomeworkStudentDetaiListHeaderLayout> implements ButterKnife.Injector<T>{
    /**
     * For each field, findRequiredView looks the id up in source and castView assigns it with the
     * field's declared type. The quoted string names the field (and the method, where there is
     * one) so that a missing or mistyped view can be reported. Each lookup is independent of the
     * others, so the order of the pairs does not matter.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131362127, "field 'homeworkIvStudentDetailImage'");
        target.homeworkIvStudentDetailImage = finder.castView(view, 2131362127, "field 'homeworkIvStudentDetailImage'");
        view = (View) finder.findRequiredView(source, 2131362128, "field 'homeworkPbStudentDetailAudioPlayProgress'");
        target.homeworkPbStudentDetailAudioPlayProgress = finder.castView(view, 2131362128, "field 'homeworkPbStudentDetailAudioPlayProgress'");
        view = (View) finder.findRequiredView(source, 2131362129, "field 'homeworkTvStudentDetailTitle'");
        target.homeworkTvStudentDetailTitle = finder.castView(view, 2131362129, "field 'homeworkTvStudentDetailTitle'");
        view = (View) finder.findRequiredView(source, 2131362130, "field 'homeworkIvStudentDetailAudioPlay'");
        target.homeworkIvStudentDetailAudioPlay = finder.castView(view, 2131362130, "field 'homeworkIvStudentDetailAudioPlay'");
        view = (View) finder.findRequiredView(source, 2131362131, "field 'homeworkIvStudentDetailPortrait'");
        target.homeworkIvStudentDetailPortrait = finder.castView(view, 2131362131, "field 'homeworkIvStudentDetailPortrait'");
        view = (View) finder.findRequiredView(source, 2131362132, "field 'homeworkTvStudentDetailDate'");
        target.homeworkTvStudentDetailDate = finder.castView(view, 2131362132, "field 'homeworkTvStudentDetailDate'");
        view = (View) finder.findRequiredView(source, 2131362133, "field 'homeworkTvStudentDetailPlaySum'");
        target.homeworkTvStudentDetailPlaySum = finder.castView(view, 2131362133, "field 'homeworkTvStudentDetailPlaySum'");
        view = (View) finder.findRequiredView(source, 2131362134, "field 'homeworkTvStudentDetailCommentSum'");
        target.homeworkTvStudentDetailCommentSum = finder.castView(view, 2131362134, "field 'homeworkTvStudentDetailCommentSum'");
        view = (View) finder.findRequiredView(source, 2131362135, "field 'homeworkTvStudentDetailName'");
        target.homeworkTvStudentDetailName = finder.castView(view, 2131362135, "field 'homeworkTvStudentDetailName'");
        view = (View) finder.findRequiredView(source, 2131362136, "field 'homeworkTvStudentDetailClass'");
        target.homeworkTvStudentDetailClass = finder.castView(view, 2131362136, "field 'homeworkTvStudentDetailClass'");
        view = (View) finder.findRequiredView(source, 2131362137, "field 'homeworkTvStudentDetailDesc'");
        target.homeworkTvStudentDetailDesc = finder.castView(view, 2131362137, "field 'homeworkTvStudentDetailDesc'");
        view = (View) finder.findRequiredView(source, 2131362139, "field 'homeworkTvStudentDetailLikeSum'");
        target.homeworkTvStudentDetailLikeSum = finder.castView(view, 2131362139, "field 'homeworkTvStudentDetailLikeSum'");
        view = (View) finder.findRequiredView(source, 2131362140, "field 'homeworkHlvStudentDetaiLikePortrait'");
        target.homeworkHlvStudentDetaiLikePortrait = finder.castView(view, 2131362140, "field 'homeworkHlvStudentDetaiLikePortrait'");
        // This id backs both a field and a click handler, so the description names both; the same
        // view object is reused for setOnClickListener right after the cast.
        view = (View) finder.findRequiredView(source, 2131362138, "field 'homeworkFlStudentDetailLikeSum' and method 'onHomeworkFlStudentDetailLikeSumClick'");
        target.homeworkFlStudentDetailLikeSum = finder.castView(view, 2131362138, "field 'homeworkFlStudentDetailLikeSum'");
        // DebouncingOnClickListener passes only the first of several clicks that arrive in quick
        // succession to doClick, so one rapid double tap on the like frame sends a single like or
        // unlike request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                // target is final and captured by the listener, so the click always reaches the
                // instance that was injected, not whatever the field later holds.
                target.onHomeworkFlStudentDetailLikeSumClick();
            }
        });
        view = (View) finder.findRequiredView(source, 2131362141, "field 'homeworkBtnParentSure' and method 'onHomeworkBtnParentSureClick'");
        target.homeworkBtnParentSure = finder.castView(view, 2131362141, "field 'homeworkBtnParentSure'");
        // The same debouncing applies to the confirm button, so a double tap does not start two
        // verifications.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onHomeworkBtnParentSureClick();
            }
        });
    }

    /**
     * Nulls every field set by inject but leaves the click listeners on the views, so a view still
     * clicked afterwards calls the handlers on target.
     */
    @Override public void reset(T target) {
        target.homeworkIvStudentDetailImage = null;
        target.homeworkPbStudentDetailAudioPlayProgress = null;
        target.homeworkTvStudentDetailTitle = null;
        target.homeworkIvStudentDetailAudioPlay = null;
        target.homeworkIvStudentDetailPortrait = null;
        target.homeworkTvStudentDetailDate = null;
        target.homeworkTvStudentDetailPlaySum = null;
        target.homeworkTvStudentDetailCommentSum = null;
        target.homeworkTvStudentDetailName = null;
        target.homeworkTvStudentDetailClass = null;
        target.homeworkTvStudentDetailDesc = null;
        target.homeworkTvStudentDetailLikeSum = null;
        target.homeworkHlvStudentDetaiLikePortrait = null;
        target.homeworkFlStudentDetailLikeSum = null;
        target.homeworkBtnParentSure = null;
    }
}
