/*
 * Records microphone audio to the file named in a RecorderParams and reports through a
 * RecordListener. onRecordStart takes audio focus, configures the MediaRecorder from the quality
 * flag, then prepares and starts it. It then holds a partial wake lock, posts state 1 and starts a
 * one-second timer that posts elapsed time and loudness. onRecordStop, onRecordReset,
 * MediaRecorder errors and a non-idle call state all end in reset, which gives up focus, the wake
 * lock, phone-state listening and the recorder. The MediaRecorder is static, so all instances
 * share one recording.
 */
package com.sylelix.k12.recorder;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class RecorderService implements AudioManager.OnAudioFocusChangeListener ,MediaRecorder.OnErrorListener{
    /**
     * Shared by every RecorderService; while it is non-null, onRecordStart stores the params and
     * takes focus but configures and starts nothing.
     */
    private static MediaRecorder mRecorder = null;
    private TelephonyManager mTelephonyManager;
    private KeyguardManager mKeyguardManager;
    private PowerManager.WakeLock mWakeLock;

    private RecorderParams mRecorderParams = null;

    private Context context;

    private long mStartTime = 0;
    private RecordListener listener;

    private AudioManager am = null;

    /**
     * Any ringing or active call stops the recording and posts state 3, just as a normal stop
     * does.
     */
    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                onRecordStop();
            }
        }
    };

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Divisor for the amplitude in volume(); with 1, the raw amplitude is used as the ratio.
     */
    private int BASE = 1;

    public RecorderService(Context context) {
        this.context = context;
        if(am==null){
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        init();
    }

    public void init(){
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // reset turns this listening off again, and init runs from the constructor.
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // A partial wake lock keeps the CPU running with the screen off; it is acquired only after
        // start succeeds and is released in reset.
        mWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SoundRecorder");
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public void setRecordListener(RecordListener listener){
        this.listener = listener;
    }

    public void onRecordStart(RecorderParams recorderParams){
        mRecorderParams = recorderParams;

        if(mRecorderParams == null){
            // Error code 0 means no params were given, and nothing else is touched.
            postRecorderError(0,"RecorderParams is null!");
            return;
        }

        stopAudioPlayback();

        if(mRecorder == null){
            mRecorder = new MediaRecorder();
            try {
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // The format, sampling rate and encoder follow the same flag so they agree, and
                // all must be set before prepare.
                mRecorder.setOutputFormat(this.mRecorderParams.isHighQuality() ? MediaRecorder.OutputFormat.AMR_WB:MediaRecorder.OutputFormat.AMR_NB);
                mRecorder.setAudioSamplingRate(this.mRecorderParams.isHighQuality() ? 16000 : 8000);
                mRecorder.setAudioEncoder(this.mRecorderParams.isHighQuality() ? MediaRecorder.AudioEncoder.AMR_WB : MediaRecorder.AudioEncoder.AMR_NB);
                mRecorder.setOutputFile(this.mRecorderParams.getOutputFile().getAbsolutePath());

                mRecorder.setOnErrorListener(this);
            } catch (RuntimeException e) {
                // Error code 1 is used for setup, prepare, start and asynchronous recorder
                // failures alike; a null output file also lands here.
                postRecorderError(1, e.getMessage());
                reset();
                return;
            }

            try {
                mRecorder.prepare();
            } catch (IOException e) {
                // Prefers the message of the wrapped cause when there is one.
                postRecorderError(1, e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
                reset();
                return;
            }

            try {
                mRecorder.start();
            } catch (RuntimeException exception) {
                // A start failure while the phone is in a call is reported with code 3, so the
                // listener can tell it apart from other failures.
                AudioManager audioMngr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                boolean isInCall = (audioMngr.getMode() ==AudioManager.MODE_IN_CALL);
                if (isInCall) {
                    postRecorderError(3,"in calling");
                } else {
                    postRecorderError(1,exception.getMessage());
                }
                reset();
                return;
            }

            mStartTime = System.currentTimeMillis(); // 开始时间

            // Taken only after start succeeds, so failed starts never hold the lock.
            mWakeLock.acquire();

            setRecorderState(1);

            // Ticks start after the state-1 post, so the listener sees the start before the first
            // progress update.
            onRecordProgress();
        }
    }

    /**
     * Each step is guarded, so it can run after a partial start or a second time; it does not
     * cancel the timer, so callers run closeProgress first.
     */
    private void reset(){
        recoveryAudioPlayback();
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        if(mWakeLock.isHeld()){
            mWakeLock.release();
        }
        if(mRecorder!=null){
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        if(mRecorderParams != null){
            mRecorderParams = null;
        }
    }

    public int getRecordingDuration(){
        // Milliseconds since start, cast to int; 2500 ms after start this gives 2500.
        return (int) (System.currentTimeMillis() - mStartTime);
    }

    private void onRecordProgress(){
        if(mTimer == null){
            mTimer = new Timer();
        }
        if(mTimerTask == null){
            mTimerTask = new TimerTask() {
                public void run() {
                    recordProgress();
                }
            };
        }
        // The direct call posts one update at once on the calling thread; schedule with delay 0
        // then runs again on the Timer thread every 1000 ms, so listeners also get onRecord from
        // that background thread.
        recordProgress();
        mTimer.schedule(mTimerTask,0,1000);
    }

    private void recordProgress(){
        int recordTime = getRecordingDuration();
        Timber.d("onRecordProgress recordTime:%s", recordTime);
        // Ticks write into mRecorderParams, which reset sets to null, so closeProgress must run
        // before reset.
        mRecorderParams.setRecordingTime(recordTime);
        mRecorderParams.setVolume(volume());
        postRecorderResult(mRecorderParams);
    }

    private void closeProgress(){
        if(mTimerTask!=null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setRecorderState(int state){
        if(mRecorderParams != null){
            mRecorderParams.setState(state);
            // Refreshes the elapsed time so the state post carries it; state 3 after a 12-second
            // recording posts 12000.
            mRecorderParams.setRecordingTime(getRecordingDuration());
            postRecorderResult(mRecorderParams);
        }
    }

    public void onRecordStop(){
        if(mRecorder!=null){
            try{
                // stop throws when no audio has been captured yet, such as right after start; the
                // exception is logged and teardown still runs.
                mRecorder.stop();
            }catch (RuntimeException e){
                Timber.d("e:%s",e.getMessage());
            }
            // Ticks are cancelled before state 3 is posted and before reset clears the params they
            // write to.
            closeProgress();
            setRecorderState(3);
            reset();
        }
    }

    public void onRecordReset(){
        // Unlike onRecordStop, this posts no state and lets a stop exception propagate after the
        // finally block has torn everything down.
        try {
            if(mRecorder!=null){
                mRecorder.stop();
            }
        } finally {
            closeProgress();
            reset();
        }
    }

    private void postRecorderResult(RecorderParams recoderParams){
        if(listener!=null){
            listener.onRecord(recoderParams);
        }
    }

    private void postRecorderError(int errorCode,String errorMsg){
        if(listener != null){
            listener.onRecordError(errorCode,errorMsg);
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Error code 1 carries the recorder's what and extra codes in the message.
        postRecorderError(1,mr.toString()+","+what+","+extra);
        closeProgress();
        reset();
    }

    /**
     * Converts the peak amplitude to decibels as 20·log10(amplitude / BASE). getMaxAmplitude
     * returns the peak since its previous call, so each tick reports the loudest point of the last
     * second. An amplitude of 1000 gives 60 dB, and 0 or 1 gives 0.
     */
    private double volume() {
        double db = 0;// 分贝
        try {
            if(mRecorder != null){
                double ratio = (double) mRecorder.getMaxAmplitude() / BASE;
                if (ratio > 1) {
                    db = 20 * Math.log10(ratio);
                }
                Timber.d("分贝值："+db);
            }
        }catch (Exception ex) {
            Timber.e("Exception:%s",ex);
        }
        return db;
    }

    private void stopAudioPlayback() {
        if(am!=null){
            Timber.d("stopAudioPlayback:%s",am.isMusicActive());
            // Requests lasting music focus so other playback pauses while recording;
            // recoveryAudioPlayback abandons it in reset.
            am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void recoveryAudioPlayback() {
        if(am!=null){
            am.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are only logged, and recording continues if focus is lost.
        Timber.d("onAudioFocusChange:%d",focusChange);
    }
}
