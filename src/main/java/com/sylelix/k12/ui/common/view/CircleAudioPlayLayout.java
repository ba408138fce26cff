/*
 * A play and pause button for an audio attachment that plays only from a locally cached MP3. A tap
 * looks up the cached file and plays it; if there is none, it downloads the file with a progress
 * bar showing and plays once the download finishes. The mode tracks default, playing, paused and
 * downloading, and a tap while playing pauses through the shared PlayerKeeper2. Player callbacks
 * pass progress, pause and finish on to an optional PlayListener. Download callbacks post their UI
 * work to the main looper, and detaching stops playback and drops any pending download.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;
import com.sylelix.k12.ui.common.presenter.DownloadTask;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class CircleAudioPlayLayout extends BaseLayout implements PlayerService.PlayServiceListener,
        DownloadPresenter.OnDownloadListener,AudioPlayerView {
    @InjectView(R.id.layout_iv_play)
    ImageView layoutIvPlay;
    @InjectView(R.id.layout_pb_play)
    ProgressBar layoutPbPlay;

    @Inject
    PlayerKeeper2 playerKeeper;

    @Inject
    DownloadPresenter downloadPresenter;

    private TSAttachment audioAttach = null;

    private PlayerParams playerParams = null;

    private int mode = 0; // 0 default , 1 play , 2 pause , 6 downloading

    private PlayListener listener = null;

    /**
     * Non-null only while a download this view started is pending; onDownloadFinish compares
     * against it by identity to ignore other tasks.
     */
    private DownloadTask task = null;

    public CircleAudioPlayLayout(Context context) {
        super(context);

        initView();
    }

    public CircleAudioPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CircleAudioPlayLayout(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        inflate(R.layout.layout_circle_audio_play_view);
    }

    @OnClick(R.id.layout_pb_play)
    public void onLayoutPbPlayClick() {
    }

    @OnClick(R.id.layout_iv_play)
    public void onLayoutIvPlayClick() {
        switch (mode) {
            case 0:
            case 2:
                // Paused (2) takes the same path as default, so resuming reuses the cached file
                // and any params kept by onPlayPause.
                File audioFile = getPlayFile();
                if (audioFile != null) {
                    toPlay(audioFile);
                } else {
                    toDownload();
                }
                break;
            case 1:
                toPause();
                break;
        }
    }

    public void setAudioAttach(TSAttachment audioAttach) {
        this.audioAttach = audioAttach;
        this.playerParams = null;
    }

    private void refreshProgress(final int duration, final int currentDuration) {
        if (listener != null) {
            listener.playProgress(duration, currentDuration);
        }
    }

    private void toDefault() {
        mode = 0;
        layoutIvPlay.setBackgroundResource(R.drawable.play_ic_start);
    }

    private void toPause() {

        mode = 2;
        layoutIvPlay.setBackgroundResource(R.drawable.play_ic_start);
        // The mode and icon change before the keeper is asked to pause; onPlayPause later stores
        // the returned params.
        playerKeeper.pausePlay();
    }
    /**
     * Stops through the keeper and then resets mode, icon and progress at once, without waiting
     * for a player callback.
     */
    public void forceStop() {
        playerKeeper.stopPlay(this);
        resetPlayerUI();
    }
    private void toDownload() {
        // Without an attachment there is no URL to fetch, so the mode stays as it was.
        if (audioAttach == null) return;

        mode = 6;
        startDownload();

        layoutPbPlay.setVisibility(View.VISIBLE);
    }

    private void toPlay(File file) {
        if (file == null) return;

        mode = 1;
        layoutIvPlay.setBackgroundResource(R.drawable.success_icon);

        if (playerParams == null) {
            playerParams = new PlayerParams();
            playerParams.setUrl("file:" + file.getAbsolutePath());
            // audioAttach is non-null here because getPlayFile returns null without it and the
            // early return catches that.
            playerParams.setDuration(audioAttach.getDuration());
        }
        playerKeeper.startPlay(playerParams, this);

    }

    private void startDownload() {
        // An existing task is reused, so repeated starts hand the same task to the presenter; only
        // a new task gets state 0.
        if (task == null) {
            task = new DownloadTask();
            task.setListener(this);
            task.setUrl(audioAttach.getMp3Url());
            task.setSuffix(".mp3");
            task.setState(0);
        }
        downloadPresenter.start(task);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private File getPlayFile() {
        if (audioAttach == null) {
            return null;
        }
        // The cache is looked up by URL and the ".mp3" suffix, the same pair that startDownload
        // and removeTaskFile use.
        File file = downloadPresenter.getFile(audioAttach.getMp3Url(), ".mp3");
        if (file != null) {
            Timber.d("getPlayFile:%s", file.getAbsolutePath());
        }
        return file;
    }

    @Override
    public void onDownloadError(DownloadTask task, int errorCode, final String errorMsg) {
        Timber.d("onDownloadError:%s", errorMsg);
        // Removing the task and its file means the next tap finds no cached file and downloads
        // again from scratch.
        downloadPresenter.removeTask(task);
        downloadPresenter.removeTaskFile(task.getUrl(), ".mp3");

        this.task = null;

        // The mode resets immediately, while the progress bar is hidden later on the main thread.
        mode = 0;

        // This callback may run off the main thread, so view changes and the toast are posted to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                layoutPbPlay.setVisibility(View.GONE);
                toast(errorMsg);
            }
        });
    }

    @Override
    public void onDownloadFinish(final DownloadTask task) {
        downloadPresenter.removeTask(task);
        // The presenter drops the task in every case, but a finish for a task this view no longer
        // holds, such as after a detach or an error, changes nothing here.
        if (this.task != task) return;
        this.task = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                layoutPbPlay.setVisibility(View.GONE);
                // The file is looked up again from the cache rather than taken from the task.
                toPlay(getPlayFile());
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        playerKeeper.stopPlay(this);
        // Dropping a pending download and hiding the bar lets a reattached view start clean in
        // mode 0.
        if (task != null) {
            downloadPresenter.removeTask(task);
            task = null;
            mode = 0;
            layoutPbPlay.setVisibility(View.GONE);
        }
        playerParams = null;
        Timber.d("AudioPlayLayout destory!");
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
        return audioAttach == null ? 0 : audioAttach.getId();
    }

    @Override
    public boolean equal(AudioPlayerView other) {
        return getAudioId() != 0 && other != null && getAudioId() == other.getAudioId();
    }

    public void resetPlayerUI() {
        toDefault();
        // Reports 0 of 100 so a listener shows progress back at the start.
        refreshProgress(100, 0);
        playerParams = null;
    }

    @Override
    public void onPlayProgress(int duration, int currentDuration) {
        refreshProgress(duration, currentDuration);
    }

    @Override
    public void onPlayPause(PlayerParams params) {
        playerParams = params;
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
    public void onPlayError(Exception e, int errorCode, String msg) {
        Timber.d("Exception:%s,errorCode:%d,msg:%s", e, errorCode, msg);
        resetPlayerUI();
    }

    public boolean isPlaying() {
        // True when paused (2) or downloading (6) as well as playing.
        return mode != 0;
    }
}
