/*
 * Implements the recording overlay that CommentToolbarLayout shows while a voice note is held.
 * show, error and delete each make the overlay visible, record a state code, and swap between an
 * animated volume image and a static icon with a matching message. The volume image's background
 * serves as the animation, started and stopped together with the image's visibility, while hide
 * only sets the overlay to GONE.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

import timber.log.Timber;

public class InputAudioingLayout extends BaseLayout {

    /**
     * These are the state codes that show, delete and error store in state.
     */
    public static int SHOW = 0;
    public static int DELETE = 1;
    public static int VOLUME = 2;
    public static int ERRORR =3;

    @InjectView(R.id.tv_input_audio)
    TextView tvInputAudio;
    @InjectView(R.id.iv_input_audio2)
    ImageView ivInputAudio2;
    @InjectView(R.id.iv_input_audio3)
    ImageView ivInputAudio3;

    private int state = SHOW;

    public InputAudioingLayout(Context context) {
        super(context);
        initView();
    }

    public InputAudioingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputAudioingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void injectGraph() {
    }

    private void initView() {
        inflate(R.layout.layout_audio_input);
    }

    /**
     * This casts the background, so the layout must give iv_input_audio3 an animation drawable
     * background or the cast throws.
     */
    public AnimationDrawable getAnimDrawable() {
        return (AnimationDrawable) ivInputAudio3.getBackground();
    }

    public void show() {
        Timber.d("show,isShown:"+isShown());
        // isShown also checks ancestors, so visibility is set whenever the overlay or a parent is
        // hidden; a hidden parent still keeps the overlay off screen.
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        state = SHOW;
        ivInputAudio2.setVisibility(GONE);
        showVolume();
        tvInputAudio.setText(getContext().getString(R.string.slip_to_delete));
        invalidate();
    }

    public void error() {
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        state = ERRORR;
        ivInputAudio2.setVisibility(VISIBLE);
        hideVolume();
        ivInputAudio2.setBackgroundResource(R.drawable.volume_warning);
        tvInputAudio.setText(getContext().getString(R.string.record_too_short));
        invalidate();
    }

    public void delete() {
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        state = DELETE;
        ivInputAudio2.setVisibility(VISIBLE);
        hideVolume();
        ivInputAudio2.setBackgroundResource(R.drawable.volume_deleted);
        tvInputAudio.setText(getContext().getString(R.string.slip_to_delete));
        invalidate();
    }

    public void showVolume() {
        ivInputAudio3.setVisibility(VISIBLE);
        getAnimDrawable().start();
    }

    /**
     * The animation stops along with the image, so it does not keep running out of view.
     */
    public void hideVolume() {
        ivInputAudio3.setVisibility(GONE);
        getAnimDrawable().stop();
    }

    /**
     * Only visibility changes here; the volume animation keeps whatever running state show left it
     * in.
     */
    public void hide() {
        setVisibility(GONE);
    }

}
