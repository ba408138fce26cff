package com.sylelix.k12.player2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.sylelix.k12.player.PlayerParams;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * A class that implements local media playback using {@link android.media.MediaPlayer}
 */
public class LocalPlayback implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,

        Playback {

    private static final String TAG = LocalPlayback.class.getSimpleName();

    /**
     * Ducked volume is 20% of full and is applied to both channels.
     */
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;

    // we don't have audio focus, and can't duck (play at a low volume)
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    // we don't have focus, but can duck (play at a low volume)
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    // we have full audio focus
    private static final int AUDIO_FOCUS = 2;

    private final Context context;
    private final WifiManager.WifiLock mWifiLock;
    /**
     * Holds PlaybackStateCompat STATE_* values and starts at 0, STATE_NONE.
     */
    private int mState;
    // Type of audio focus we have:
    private int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
    private final AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;

    /**
     * Playback position in milliseconds, kept so playback can resume after a pause or seek.
     */
    private volatile int mCurrentPosition;
    private volatile int mDuration;
    private volatile String mCurrentMediaId;
    private Callback mCallback;

    // Whether to return to the GAIN state when a transient loss ends:
    private boolean mPlayOnFocusGain;
    private volatile boolean mAudioNoisyReceiverRegistered;

    private PlayerParams mediaItem;

    private final IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * Unplugging headphones pauses playback only when isPlaying() is true.
     */
    private final BroadcastReceiver mAudioNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        Timber.d("Headphones disconnected.");
                        if (isPlaying()) {
                            pause();
                        }
                    }
                }
            };

    public LocalPlayback(Context context) {

        this.context = context;
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The lock is acquired in play() and released whenever resources are relaxed or playback
        // stops.
        this.mWifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");

    }

    /**
     * Listeners hear STOPPED before resources are released. The position read here is set back to
     * 0 by relaxResources(true) whenever a player existed.
     */
    public void stop(boolean notifyListeners) {
        mState = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
        mCurrentPosition = getCurrentStreamPosition();
        // Give up Audio focus
        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        // Relax all resources
        relaxResources(true);
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    public boolean isPlaying() {
        // Also true while a start is still pending (mPlayOnFocusGain), so an unplug during
        // buffering still pauses.
        return mPlayOnFocusGain || (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }

    /**
     * With no player, the call throws and is logged, and the saved mCurrentPosition is returned
     * instead.
     */
    public int getCurrentStreamPosition() {
        int tempCurrentPosition = 0;
        try {
            tempCurrentPosition = mMediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            Timber.e("%s", e);
        }
        if (mMediaPlayer == null) {
            tempCurrentPosition = mCurrentPosition;
        }
        return tempCurrentPosition;
    }

    public int getDuration() {
        return mDuration;
    }

    public PlayerParams getMediaItem() {
        return mediaItem;
    }

    public void play(PlayerParams params) {
        this.mediaItem = params;
        // Set before anything else so configMediaPlayerState starts playback once the player is
        // prepared.
        this.mPlayOnFocusGain = true;

        this.tryToGetAudioFocus();
        this.registerAudioNoisyReceiver();

        String mediaId = params.getUrl();


        // The URL serves as the media id; TextUtils.equals treats two nulls as equal.
        boolean mediaHasChanged = !TextUtils.equals(mediaId, mCurrentMediaId);
        if (mediaHasChanged) {
            if (mCallback != null) {
                mCallback.onMetadataChanged(mCurrentMediaId, mediaId);
            }
            mCurrentPosition = 0;
            mCurrentMediaId = mediaId;

        }

        // Resume path: same URL, paused, with the player still alive, so it is restarted without
        // being prepared again.
        if (mState == PlaybackStateCompat.STATE_PAUSED && !mediaHasChanged && mMediaPlayer != null) {
            configMediaPlayerState();

        } else {
            // Every other case resets the player and prepares it again from the URL.
            mState = PlaybackStateCompat.STATE_STOPPED;
            relaxResources(false); // release everything except MediaPlayer

            try {
                createMediaPlayerIfNeeded();

                mState = PlaybackStateCompat.STATE_BUFFERING;

                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                String url = params.getUrl();
                // 修改file:播放权限
                if (url.contains("file:")) {
                    int firPos = url.indexOf(":");
                    url = url.substring(firPos + 1, url.length());
                    File mediaFile = new File(url);
                    if (mediaFile.isFile()) {
                        mediaFile.setReadable(true, false);
                    }
                }
                Timber.d("play :%s", url);

                mMediaPlayer.setDataSource(url);


                // Starts preparing the media player in the background. When it's done, it will call
                // our OnPreparedListener (that is, the onPrepared() method on this class, since we set
                // the listener to 'this').
                //
                // Until the media player is prepared, we *cannot* call start() on it!
                mMediaPlayer.prepareAsync();

                // Hold a Wifi lock, which prevents the Wifi radio from going to
                // sleep while the song is playing.
                mWifiLock.acquire();

                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState);
                }

            } catch (IOException ex) {
                Timber.e(ex, "Exception playing song");
                if (mCallback != null) {
                    mCallback.onError(ex.getMessage());
                }
            }
        }
    }

    /**
     * The player is paused only from PLAYING. From any other state a pending start is cancelled and
     * focus is given up; in every case this sets PAUSED, notifies and unregisters the receiver.
     */
    public void pause() {
        if (mState == PlaybackStateCompat.STATE_PLAYING) {
            // Pause media player.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentPosition = mMediaPlayer.getCurrentPosition();
            }
            // while paused, retain the MediaPlayer but give up audio focus
            relaxResources(false);
            giveUpAudioFocus();
        } else {
            mPlayOnFocusGain = false;
            giveUpAudioFocus();
        }
        mState = PlaybackStateCompat.STATE_PAUSED;
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
        unregisterAudioNoisyReceiver();
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Try to get the system audio focus.
     */
    private void tryToGetAudioFocus() {
        Timber.d("tryToGetAudioFocus");
        // Asks only when full focus is not already held. A denied request leaves mAudioFocus
        // unchanged.
        if (mAudioFocus != AUDIO_FOCUS) {
            int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUS;
            }
        }
    }

    /**
     * Called by AudioManager on audio focus changes. Updates the focus state and
     * reconfigures the media player accordingly.
     */
    @Override
    public void onAudioFocusChange(final int focusChange) {
        Timber.d("onAudioFocusChange. focusChange=", focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocus = AUDIO_FOCUS;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
                mAudioFocus = canDuck ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;
                // If we are playing, we need to reset media player by calling configMediaPlayerState
                // with mAudioFocus properly set.
                if (mState == PlaybackStateCompat.STATE_PLAYING && !canDuck) {
                    // If we don't have audio focus and can't duck, we save the information that
                    // we were playing, so that we can resume playback once we get the focus back.
                    mPlayOnFocusGain = true;
                }
                break;
            default:
                Timber.e("onAudioFocusChange: Ignoring unsupported focusChange: ", focusChange);
        }
        // Runs for every focus change, including ignored ones.
        configMediaPlayerState();
    }

    /**
     * Called when media player finished seeking (skipping to different track
     * time).
     *
     * @param player The MediaPlayer that has finished seeking.
     */
    @Override
    public void onSeekComplete(MediaPlayer player) {
        Timber.d("onSeekComplete from MediaPlayer:", player.getCurrentPosition());
        mCurrentPosition = player.getCurrentPosition();
        // A seek started by configMediaPlayerState leaves BUFFERING; playback begins here once the
        // seek completes.
        if (mState == PlaybackStateCompat.STATE_BUFFERING) {
            mMediaPlayer.start();
            mState = PlaybackStateCompat.STATE_PLAYING;

        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Timber.d("onCompletion from MediaPlayer");
        // The duration is copied into the item before stop(), because stop() releases the player
        // and clears mediaItem.
        this.mediaItem.setDuration(this.getDuration());
        stop(true);
        if (mCallback != null) {
            mCallback.onCompletion();
        }

    }

    @Override
    public void onPrepared(MediaPlayer player) {
        Timber.d("onPrepared from MediaPlayer");
        // The duration is known only once the player is prepared; until then it holds the previous
        // item's value.
        mDuration = mMediaPlayer.getDuration();
        configMediaPlayerState();

    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        Timber.d("onBufferingUpdate:%s,%d:", player, percent);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Timber.e("Media player error: what=" + what + ", extra=" + extra);
        if (mCallback != null) {
            mCallback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        stop(true);
        // Returning true keeps MediaPlayer from also calling onCompletion after this error.
        return true; // true indicates we handled the error
    }

    /**
     * Reconfigures MediaPlayer according to audio focus settings and starts/restarts it. This
     * method starts/restarts the MediaPlayer respecting the current audio focus state. So if
     * we have focus, it will play normally; if we don't have focus, it will either leave the
     * MediaPlayer paused or set it to a low volume, depending on what is allowed by the
     * current focus settings. This method assumes mPlayer != null, so if you are calling it,
     * you have to do so from a context where you are sure this is the case.
     */
    private void configMediaPlayerState() {
        Timber.d("configMediaPlayerState. mAudioFocus=", mAudioFocus);
        if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause.
            if (mState == PlaybackStateCompat.STATE_PLAYING) {
                pause();
            }
        } else {  // we have audio focus:
            if (mAudioFocus == AUDIO_NO_FOCUS_CAN_DUCK) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(VOLUME_DUCK, VOLUME_DUCK); // we'll be relatively quiet
                }
            } else if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL); // we can be loud again
            }
            // If we were playing when we lost focus, we need to resume playing.
            if (mPlayOnFocusGain) {
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    Timber.d("configMediaPlayerState startMediaPlayer. seeking to ",
                            mCurrentPosition);
                    // If the player already sits at the saved position (for example 30000 ms), it
                    // starts at once. Otherwise it seeks, and onSeekComplete starts it.
                    if (mCurrentPosition == mMediaPlayer.getCurrentPosition()) {
                        mMediaPlayer.start();
                        mState = PlaybackStateCompat.STATE_PLAYING;
                    } else {
                        mMediaPlayer.seekTo(mCurrentPosition);
                        mState = PlaybackStateCompat.STATE_BUFFERING;
                    }
                }
                // Cleared even when no start happened (no player, or already playing), so a
                // pending resume is dropped.
                mPlayOnFocusGain = false;
            }
        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
    }

    /**
     * Makes sure the media player exists and has been reset. This will create the media player
     * if needed, or reset the existing media player if one already exists.
     */
    private void createMediaPlayerIfNeeded() {
        Timber.d("createMediaPlayerIfNeeded. needed? ", mMediaPlayer == null);
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();

            // Make sure the media player will acquire a wake-lock while
            // playing. If we don't do that, the CPU might go to sleep while the
            // song is playing, causing playback to stop.
            mMediaPlayer.setWakeMode(context.getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);

            // we want the media player to notify us when it's ready preparing,
            // and when it's done playing:
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        } else {
            // reset() returns the player to its idle state so setDataSource can be called again.
            mMediaPlayer.reset();
        }
    }

    /**
     * Releases resources used for playback. This includes the Wifi lock and possibly
     * the MediaPlayer.
     *
     * @param releaseMediaPlayer Indicates whether the Media Player should also be released or not
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        Timber.d("relaxResources. releaseMediaPlayer=", releaseMediaPlayer);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            this.mediaItem = null;
            mCurrentMediaId = null;
            mCurrentPosition = 0;
        }


        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    private void giveUpAudioFocus() {
        Timber.d("giveUpAudioFocus");
        // The focus state drops only if the abandon request is granted.
        if (mAudioFocus == AUDIO_FOCUS && mAudioManager
                .abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    /**
     * Registers BroadcastReceiver to know when headphones are unplugged
     */
    private void registerAudioNoisyReceiver() {
        // The flag prevents double registration, and unregisterReceiver throws for a receiver that
        // is not registered.
        if (!mAudioNoisyReceiverRegistered) {
            context.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    /**
     * Unregisters the BroadcastReceiver that listens for headphones being unplugged.
     */
    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            context.unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }
}
