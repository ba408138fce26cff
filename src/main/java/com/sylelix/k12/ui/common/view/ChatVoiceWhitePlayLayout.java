/*
 * A compact chat voice bubble that shows a duration label and an animated icon. It plays either a
 * remote attachment's MP3 URL or a local file path through the shared PlayerKeeper2. A tap on the
 * icon or the row starts playback from the default or paused mode. The player reports back through
 * the PlayServiceListener callbacks, which set the mode, stop the animation and pass pause and
 * finish on to an optional PlayListener. Each source setter clears the cached PlayerParams, so the
 * next play builds them from the new source.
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

public class ChatVoiceWhitePlayLayout extends BaseLayout implements PlayerService.PlayServiceListener,AudioPlayerView {
	@InjectView(R.id.chat_message_item_audio_ll)
	LinearLayout chatMessageItemAudioLl;
	@InjectView(R.id.chat_message_item_audio_send_duration)
	TextView chatMessageItemAudioSendDuration;
	@InjectView(R.id.chat_message_item_audio_send_icon)
	ImageView chatMessageItemAudioSendIcon;

	@Inject
	PlayerKeeper2 playerKeeper;

	
	private TSAttachment audioAttach = null;
	private String audioFilePath = null;
	
	/**
	 * Cached between taps so a resumed play reuses the same params; cleared by both setters and by
	 * resetPlayerUI.
	 */
	private PlayerParams playerParams = null;
	
	/**
	 * Only toPlay sets 1, only onPlayPause sets 2, and resetPlayerUI returns it to 0.
	 */
	private int mode = 0; // 0 default , 1 play , 2 pause
	
	private PlayListener listener = null;
	
	public ChatVoiceWhitePlayLayout(Context context) {
		super(context);
		
		initView();
	}

	public ChatVoiceWhitePlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}

	public ChatVoiceWhitePlayLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
		super(context, attrs, defStyle);
		
		initView();
	}
	
	private void initView() {
		inflate(R.layout.chat_user_msg_item_layout);
	}
	
	@OnClick(R.id.chat_message_item_audio_ll)
	public void onCommentFlAudioPlayClick() {
		onCommentIvAudioPlayClick();
	}
	
	@OnClick(R.id.chat_message_item_audio_send_icon)
	public void onCommentIvAudioPlayClick() {
		// While playing (mode 1) a tap is ignored, so this view offers no pause of its own.
		switch (mode) {
		case 0:
		case 2:
			toPlay();
			break;
		case 1: 

			break;
		}
	}
	
	/**
	 * Clears the local path so toPlay takes the attachment's URL and duration.
	 */
	public void setAudioAttach(TSAttachment audioAttach) {
		this.audioAttach = audioAttach;
		this.audioFilePath = null;
		this.playerParams = null;
		chatMessageItemAudioSendDuration.setText(StringUtils.formatDuration(this.audioAttach.getDuration()));
	}

	/**
	 * The duration is only shown here; it is not put into PlayerParams for a local file.
	 */
	public void setLocalAudioAttach(String audioPath , int duration) {
		this.audioFilePath = audioPath;
		this.audioAttach = null;
		this.playerParams = null;
		chatMessageItemAudioSendDuration.setText(StringUtils.formatDuration(duration));
	}
	private void toDefault() {
		mode = 0;

	}
	
	private void toPlay() {
		// With no source set the tap does nothing and the mode is left unchanged.
		if(audioAttach==null&&audioFilePath==null)
			return;
		mode = 1;

		// The two setters keep the sources exclusive, so only one branch runs. For example, path
		// /a/b.amr becomes the URL file:/a/b.amr.
		if(playerParams==null) {
			playerParams = new PlayerParams();
			if(audioFilePath!=null) {
				Timber.d("audioFilePath:%s", audioFilePath);
				playerParams.setUrl("file:" + audioFilePath);
			}
			if(audioAttach!=null) {
				playerParams.setUrl(audioAttach.getMp3Url());
				playerParams.setDuration(audioAttach.getDuration());
			}

		}
		playerKeeper.startPlay(playerParams, this);
		doAnim();
	}
	private void doAnim(){
		// The icon's background must be an AnimationDrawable, or this cast throws.
		AnimationDrawable anim = (AnimationDrawable) chatMessageItemAudioSendIcon.getBackground();
		anim.start();
	}
	private void stopAnim(){
		AnimationDrawable anim = (AnimationDrawable) chatMessageItemAudioSendIcon.getBackground();
		anim.stop();
		// Going back to frame 0 makes the stopped icon show its idle frame rather than wherever
		// the animation stopped.
		anim.selectDrawable(0);
	}
	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Stops this view's playback so audio does not keep running once the bubble is off screen.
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
		// Zero stands for no attachment, so a view holding a local file always reports 0.
		return audioAttach == null ? 0 : audioAttach.getId();
	}

	@Override
	public boolean equal(AudioPlayerView other) {
		// An id of 0 never matches, so two local-file views are never equal, even for the same
		// path.
		return getAudioId() != 0 && other != null && getAudioId() == other.getAudioId();
	}
	
	/**
	 * Dropping the params makes the next tap build fresh ones from the current source.
	 */
	public void resetPlayerUI() {
		toDefault();
		stopAnim();
		playerParams = null;
	}

	@Override
	public void onPlayProgress(int totalDuration, int currentDuration) {

	}

	@Override
	public void onPlayPause(PlayerParams params) {
		// Keeps the params the player hands back; toPlay reuses them on the next tap instead of
		// building new ones.
		playerParams = params;
		mode = 2;
		stopAnim();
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
		// An error is only logged and the UI reset; the PlayListener is not told.
		Timber.d("Exception:%s,errorCode:%d,msg:%s", e, errorCode, msg);
		resetPlayerUI();
	}

	@Override
	public String toString() {
		return "ChatVoicePlayLayout{" +
				"audioAttach=" + audioAttach +
				"} " + super.toString();
	}
}
