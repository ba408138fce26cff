/*
 * A compact audio player for a comment attachment, with a play/pause icon, a progress bar and the
 * formatted duration. A tap toggles between play and pause through the shared PlayerKeeper2,
 * passing this layout as the PlayerService listener, and mode tracks which icon is shown. Player
 * callbacks update the progress bar on the main thread and keep the PlayerParams handed back on
 * pause, so a later play resumes with them. Finish or error resets the icon, progress and params.
 * An optional PlayListener receives progress, pause and finish, and on detach the keeper's reset
 * is called with this view.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class CommentAudioPlayLayout extends BaseLayout implements PlayerService.PlayServiceListener, AudioPlayerView {

    @InjectView(R.id.comment_pb_audio_play)
    ProgressBar commentPbAudioPlay;

    @InjectView(R.id.comment_tv_audio_time_length)
    TextView commentTvAudioTimeLength;

    @InjectView(R.id.comment_iv_audio_play)
    ImageView commentIvAudioPlay;

    @InjectView(R.id.comment_fl_audio_play)
    FrameLayout commentFlAudioPlay;

    @Inject
    PlayerKeeper2 playerKeeper;


    private TSAttachment audioAttach = null;

    /**
     * Built lazily on the first play from audioAttach and reused afterwards. It is set to null
     * when a new attachment arrives or the UI resets, so the next play builds fresh params.
     */
    private PlayerParams playerParams = null;
    /**
     * 0: default
     * 1: playing
     * 2: pause
     */
    private int mode = 0;

    private PlayListener listener = null;

    public CommentAudioPlayLayout(Context context) {
        super(context);
        initView();
    }

    public CommentAudioPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentAudioPlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        inflate(R.layout.comment_audio_play_layout);
    }



    /*
     * Action Fire : Begin.
     */


    @OnClick(R.id.comment_fl_audio_play)
    public void onCommentFlAudioPlayClick() {
        onCommentIvAudioPlayClick();
    }

    @OnClick(R.id.comment_iv_audio_play)
    public void onCommentIvAudioPlayClick() {
        // The default and paused states both start playing; only the playing state pauses.
        if (mode == 0 || mode == 2) {
            toPlay();
        } else if (mode == 1) {
            toPause();
        }
    }

    public void setAudioAttach(final TSAttachment audioAttach) {
        this.audioAttach = audioAttach;
        this.playerParams = null;
        // audioAttach must not be null here, since its duration is read at once to show the
        // length.
        commentTvAudioTimeLength.setText(StringUtils.formatDuration(this.audioAttach.getDuration()));
    }

    private void refreshProgress(final int duration, final int progress) {
        commentPbAudioPlay.setMax(duration);
        commentPbAudioPlay.setProgress(progress);
        if (listener != null) {
            listener.playProgress(duration, progress);
        }
    }

    private void toDefault() {
        mode = 0;
        commentIvAudioPlay.setBackgroundResource(R.drawable.ic_audio_play);
    }

    private void toPause() {
        mode = 2;
        commentIvAudioPlay.setBackgroundResource(R.drawable.ic_audio_play);
        playerKeeper.pausePlay();
    }

    private void toPlay() {
        // Without an attachment a tap does nothing and mode stays as it was.
        if (audioAttach != null) {
            mode = 1;
            commentIvAudioPlay.setBackgroundResource(R.drawable.ic_audio_pause);
            if (playerParams == null) {
                playerParams = new PlayerParams();
                playerParams.setUrl(audioAttach.getMp3Url());
                playerParams.setDuration(audioAttach.getDuration());
            }

            // Passing this as the listener routes the player callbacks below back to this view.
            playerKeeper.startPlay(playerParams, this);
        }
    }


    /*
     * Action Fire : End.
     */

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playerKeeper.reset(this);
        Timber.d("AudioPlayLayout destory!");
    }


    public void setListener(final PlayListener listener) {
        this.listener = listener;
    }

    @Override
    public PlayerService.PlayServiceListener getListener() {
        return this;
    }


    @Override
    public long getAudioId() {
        // 0 means no attachment; equal treats 0 as never matching.
        return (audioAttach == null) ? 0L : audioAttach.getId();
    }


    @Override
    public boolean equal(final AudioPlayerView view) {
        // Two views are equal only when both report the same non-zero audio id; for example, 42
        // and 42 match, while 0 and 0 do not.
        return (getAudioId() != 0) && (view != null) && (getAudioId() == view.getAudioId());
    }

    public void resetPlayerUI() {
        Timber.d("resetPlayerUI:%s", playerParams);
        toDefault();
        // Sets the bar to 3 of 100 rather than empty, and any listener also receives these values.
        refreshProgress(100, 3);
        playerParams = null;
    }


    @Override
    public String toString() {
        return "HorizontalAudioPlayLayout{" + "audioAttach=" + audioAttach + "} " + super.toString();
    }


    /**
     * 播放进度的回调，在主线程执行.
     */
    @Override
    public void onPlayProgress(final int duration, final int progress) {
        // A new Handler is made for each callback, so both the ProgressBar change and the listener
        // call run later on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refreshProgress(duration, progress);
            }
        });
    }

    @Override
    public void onPlayPause(final PlayerParams playerParams) {
        // Keeps the params handed back on pause, so the next toPlay reuses them instead of
        // building new ones from the attachment.
        this.playerParams = playerParams;
        if (listener != null) {
            listener.playPause();
        }
    }

    @Override
    public void onPlayFinish() {
        resetPlayerUI();
        if (listener != null) {
            listener.playFinish();
        }
    }

    @Override
    public void onPlayError(final Exception e, final int errorCode, final String msg) {
        Timber.d("Exception:%s,errorCode:%d,msg:%s", e, errorCode, msg);
        // An error resets the UI as a finish does, but the listener is not told.
        resetPlayerUI();
    }


    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }
}
