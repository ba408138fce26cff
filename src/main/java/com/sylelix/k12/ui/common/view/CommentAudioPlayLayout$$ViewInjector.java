/*
 * Binds the four child views of CommentAudioPlayLayout by id, casting each to its field type. Both
 * the play icon and the frame around it get debounced click handlers that call the target's click
 * methods. A missing view makes findRequiredView fail with the description given. reset nulls the
 * four fields, and this binder has no superclass binding to call first.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class CommentAudioPlayLayout$$ViewInjector<T extends CommentAudioPlayLayout> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.comment_pb_audio_play, "field 'commentPbAudioPlay'");
        target.commentPbAudioPlay = (ProgressBar) finder.castView(view, R.id.comment_pb_audio_play, "field 'commentPbAudioPlay'");
        view = (View) finder.findRequiredView(source, R.id.comment_tv_audio_time_length, "field 'commentTvAudioTimeLength'");
        target.commentTvAudioTimeLength = (TextView) finder.castView(view, R.id.comment_tv_audio_time_length, "field 'commentTvAudioTimeLength'");
        view = (View) finder.findRequiredView(source, R.id.comment_iv_audio_play, "field 'commentIvAudioPlay' and method 'onCommentIvAudioPlayClick'");
        target.commentIvAudioPlay = (ImageView) finder.castView(view, R.id.comment_iv_audio_play, "field 'commentIvAudioPlay'");
        // An icon tap calls the play/pause toggle directly.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onCommentIvAudioPlayClick();
                    }
                });
        // The frame's handler goes through onCommentFlAudioPlayClick, which forwards to the same
        // toggle, so a tap on the icon or on its surround behaves the same.
        view = (View) finder.findRequiredView(source, R.id.comment_fl_audio_play, "field 'commentFlAudioPlay' and method 'onCommentFlAudioPlayClick'");
        target.commentFlAudioPlay = (FrameLayout) finder.castView(view, R.id.comment_fl_audio_play, "field 'commentFlAudioPlay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onCommentFlAudioPlayClick();
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Nulling the fields releases the target's references to these views once unbound.
        target.commentPbAudioPlay = null;
        target.commentTvAudioTimeLength = null;
        target.commentIvAudioPlay = null;
        target.commentFlAudioPlay = null;
    }
}
