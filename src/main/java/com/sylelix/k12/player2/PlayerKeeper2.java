/*
 * Links one LocalPlayback to whichever AudioPlayerView last called startPlay, and passes playback
 * events on to that view's PlayServiceListener. Playback callbacks drive a once-per-second Timer
 * that reports position and duration while playing. The timer is torn down on pause, completion,
 * stop or reset. currentActivity and listener are the shared state: stopPlay and reset clear the
 * view, so the next startPlay registers a listener again.
 */
package com.sylelix.k12.player2;

import android.content.Context;
import android.media.session.PlaybackState;

import com.sylelix.k12.player.PlayerParams;
import com.sylelix.k12.player.PlayerService;
import com.sylelix.k12.ui.common.view.AudioPlayerView;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class PlayerKeeper2 {

	private LocalPlayback mLocalPlayback = null;
	private PlayerService.PlayServiceListener listener = null;
	private Playback.Callback mCallback = new Playback.Callback() {
		@Override
		public void onCompletion() {
			closeProgress();
			if (listener != null) {
				listener.onPlayFinish();
			}
		}

		@Override
		public void onPlaybackStatusChanged(int state) {
			// Only the paused and playing states act, and neither does anything while no listener
			// is registered, so the progress timer never starts without one.
			if (listener != null) {
				switch (state) {
				case PlaybackState.STATE_PAUSED:
					// Play Pause
					closeProgress();
					listener.onPlayPause(mLocalPlayback.getMediaItem());
					break;
				case PlaybackState.STATE_PLAYING:
					// Start to play
					playProgress();
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void onError(String error) {
			if (listener != null) {
				listener.onPlayError(null, -1, error);
			}
		}

		@Override
		public void onMetadataChanged(String mediaId, String title) {
			// do nothing ...
		}
	};
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	public AudioPlayerView currentActivity = null;

	public PlayerKeeper2(Context context) {
		mLocalPlayback = new LocalPlayback(context);
		mLocalPlayback.setCallback(mCallback);
	}

	private void playProgress() {
		// A cancelled Timer cannot be scheduled again, which is why closeProgress nulls it and a
		// fresh one is made here. The old task is cancelled so that only one task ticks on this
		// timer.
		if (mTimer == null) {
			mTimer = new Timer();
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				progress();

			}

		};
		progress();
		// Ticks run on the Timer's own thread every 1000 ms, so onPlayProgress is called off the
		// caller's thread.
		mTimer.schedule(mTimerTask, 0, 1000);
	}

	private void progress() {
		final int position = mLocalPlayback.getCurrentStreamPosition();
		final int duration = mLocalPlayback.getDuration();
		if (listener != null) {
			Timber.d("playProgress position:%d,duration:%d", position, duration);
			listener.onPlayProgress(duration, position);
		}
	}

	private void closeProgress() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void register(PlayerService.PlayServiceListener listener) {
		if (this.listener != null) {
			this.listener = null;
		}
		this.listener = listener;
	}

	public void startPlay(PlayerParams playerParams, AudioPlayerView activity) {
		if (currentActivity != null) {
			// A different view, judged by reference and by equal(), is first finished through
			// reset while the old listener is still registered, and only then is the listener
			// swapped. A repeat call from the same view keeps its listener.
			if (currentActivity != activity && !currentActivity.equal(activity)) {
				reset(currentActivity);
				register(activity.getListener());
			}
		} else {
			register(activity.getListener());
		}
		currentActivity = activity;
		mLocalPlayback.play(playerParams);
		Timber.d("startPlay. view=%s, %s", activity, playerParams);
	}

	public void pausePlay() {
		mLocalPlayback.pause();
	}

	public void stopPlay(AudioPlayerView activity) {
		mLocalPlayback.stop(true);
		closeProgress();
		currentActivity = null;
	}

	/**
	 * True only when both views are non-null and the given one is or equals the current one.
	 */
	public boolean exit(AudioPlayerView activity) {
		if (activity == null || currentActivity == null) {
			return false;
		}
		return currentActivity == activity || currentActivity.equal(activity);
	}

	public void reset(AudioPlayerView activity) {
		// Only a matching view stops the progress timer and gets onPlayFinish, but currentActivity
		// is cleared either way.
		final boolean bExit = this.exit(activity);
		if (bExit) {
			closeProgress();
			listener.onPlayFinish();
		}
		currentActivity = null;
	}
}
