/*
 * Plays one chat voice message and animates its icon while it plays. The audio comes from an
 * attachment via setAudioAttach or a local file via setLocalAudioAttach, and a tap on the icon or
 * row starts playback through the shared PlayerKeeper2, passing this view as the AudioPlayerView.
 * The player reports back through the PlayServiceListener methods, which move mode between
 * playing, stopped and idle, stop the animation and notify the optional PlayListener. Playback is
 * stopped when the view leaves the window.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.player.PlayListener;
import com.sylelix.k12.player.PlayerParams;
import com.sylelix.k12.player.PlayerService;
import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.util.StringUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Relies on playerKeeper being injected and on the inflated icon's background being an
 * AnimationDrawable, since doAnim and stopAnim cast it.
 */
public class ChatVoicePlayLayout extends BaseLayout implements PlayerService.PlayServiceListener, AudioPlayerView {

    @InjectView(R.id.chat_message_item_audio_rec_icon)
    ImageView chatMessageItemAudioRecIcon;
    @InjectView(R.id.chat_message_item_audio_rec_duration)
    TextView chatMessageItemAudioRecDuration;

    @InjectView(R.id.chat_message_item_audio_ll)
    LinearLayout chatMessageItemAudioLl;
    @Inject
    PlayerKeeper2 playerKeeper;

    private TSAttachment audioAttach = null;
    private String audioFilePath = null;
    private PlayerParams playerParams = null;
    // 0: idle, 1: playing, 2: stopped
    private int mode = 0;
    private PlayListener listener = null;


    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    public ChatVoicePlayLayout(Context context) {
        super(context);
        initView();
    }

    public ChatVoicePlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public ChatVoicePlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(R.layout.layout_chat_audio_play);

    }

    @OnClick(R.id.chat_message_item_audio_ll)
    public void onCommentFlAudioPlayClick() {
        onCommentIvAudioPlayClick();
    }

    @OnClick(R.id.chat_message_item_audio_rec_icon)
    public void onCommentIvAudioPlayClick() {
        // Taps while mode is 1 do nothing, so a playing message cannot be stopped from here.
        if (mode == 0 || mode == 2) {
            toPlay();
        } else if (mode == 1) {
        }
    }


    public void setAudioAttach(TSAttachment audioAttach) {
        this.audioAttach = audioAttach;
        // Dropping cached params makes the next tap build new ones from this attachment;
        // audioFilePath is left as it was.
        this.playerParams = null;

        chatMessageItemAudioRecDuration.setText(StringUtils.formatDuration(this.audioAttach.getDuration()));

    }

    public void setLocalAudioAttach(String filePath, int durationSeconds) {
        // Unlike setAudioAttach, this keeps any cached playerParams.
        this.audioFilePath = filePath;
        chatMessageItemAudioRecDuration.setText(StringUtils.formatDuration(durationSeconds));
    }

    private void toDefault() {
        mode = 0;
    }

    private void toPlay() {
        // With neither an attachment nor a file path, a tap changes nothing.
        if (audioAttach != null || audioFilePath != null) {

            mode = 1;

            // The params are built once and then reused until resetPlayerUI or setAudioAttach
            // clears them, or replaced by those passed to onPlayPause.
            if (playerParams == null) {
                playerParams = new PlayerParams();
                if (audioFilePath != null) {
                    Timber.d("audioFilePath:%s", audioFilePath);
                    playerParams.setUrl("file:" + audioFilePath);
                }
                // When both sources are set the attachment wins, because its mp3 url overwrites
                // the file url set just above; a lone file path "/x/a.amr" becomes
                // "file:/x/a.amr".
                if (audioAttach != null) {
                    playerParams.setUrl(audioAttach.getMp3Url());
                    playerParams.setDuration(audioAttach.getDuration());
                }
            }

            playerKeeper.startPlay(playerParams, this);

            doAnim();

        }

    }


    private void doAnim() {
        AnimationDrawable anim = (AnimationDrawable) chatMessageItemAudioRecIcon.getBackground();
        anim.start();
    }

    private void stopAnim() {
        AnimationDrawable anim = (AnimationDrawable) chatMessageItemAudioRecIcon.getBackground();
        anim.stop();
        // Selecting frame 0 leaves the icon on its first frame rather than wherever the animation
        // stopped.
        anim.selectDrawable(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback tied to this view so audio does not go on after the view is gone.
        playerKeeper.stopPlay(this);
        Timber.d("onDetachedFromWindow destory!");

    }

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }

    @Override
    public PlayerService.PlayServiceListener getListener() {
        return this;
    }

    @Override
    public long getAudioId() {
        // 0 stands for no attachment, so local-file messages all report id 0.
        return audioAttach == null ? 0 : audioAttach.getId();
    }

    @Override
    public boolean equal(AudioPlayerView view) {
        // Two views match only when this one has a non-zero id and the other is non-null with the
        // same id; ids 42 and 42 match, while a view with id 0 matches nothing.
        return getAudioId() == 0 ? false : (view == null ? false : getAudioId() == view.getAudioId());
    }

    public void resetPlayerUI() {
        toDefault();
        stopAnim();
        playerParams = null;
    }

    @Override
    public String toString() {
        return "ChatVoicePlayLayout{" +
                "audioAttach=" + audioAttach +
                "} " + super.toString();
    }

    // + ------------------------------------ PlayServiceListener  ---------------------------------------- +

    @Override
    public void onPlayProgress(int totalDuration, int currentPosition) {

    }

    @Override
    public void onPlayPause(PlayerParams params) {
        // Keeps the params the player hands back so the next tap passes them to startPlay instead
        // of building new ones.
        this.playerParams = params;
        mode = 2;
        stopAnim();

        if (listener != null) {
            listener.playPause();
        }
    }

    @Override
    public void onPlayFinish() {
        // Clears mode, animation and cached params before telling the listener, so the next tap
        // starts from freshly built params.
        resetPlayerUI();
        if (listener != null) {
            listener.playFinish();
        }
    }

    @Override
    public void onPlayError(Exception ex, int errorCode, String msg) {
        Timber.d("Exception:%s,errorCode:%d,msg:%s", ex, errorCode, msg);
        // Resets the UI like a finish, but the listener is not told about the error.
        resetPlayerUI();
    }


    // - ------------------------------------ PlayServiceListener  ---------------------------------------- -


}
