/*
 * A record-and-playback panel: one button records, pauses, resumes and later plays audio, beside a
 * redo button and a finish button. The numeric mRecordState is set by the toXxx methods (0 idle, 1
 * recording, 2 recording paused, 3 stopped, 4 playing, 5 playback paused, 6 playback finished),
 * and it decides what each tap of the main button does. Each resume saves the previous
 * RecorderParams into recorderParamses. Finishing merges those segments through VoiceFileUtils and
 * reports the file and length to the LayoutAddRecordListener. Playback runs through PlayerKeeper2,
 * after a DownloadPresenter download when an attachment has no local copy; recorder, progress and
 * download callbacks post their view updates through handler.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.SDCardUtils;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.player.PlayListener;
import com.sylelix.k12.player.PlayerParams;
import com.sylelix.k12.player.PlayerService;
import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.recorder.RecordListener;
import com.sylelix.k12.recorder.RecorderParams;
import com.sylelix.k12.recorder.RecorderService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.DownloadPresenter;
import com.sylelix.k12.ui.common.presenter.DownloadTask;
import com.sylelix.k12.util.StringUtils;
import com.sylelix.k12.util.VoiceFileUtils;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 录音控制类，包括录音的开始、中止控制，播放显示功能
 *
 */
public class LayoutAddRecord extends BaseLayout implements PlayerService.PlayServiceListener,
        RecordListener, DownloadPresenter.OnDownloadListener,AudioPlayerView {

    /**
     * The shared player; this view passes itself as the listener, and redo and forceFinish stop it
     * with stopPlay(this).
     */
    @Inject
    PlayerKeeper2 playerKeeper;


    public interface LayoutAddRecordListener {
        /**
         * 添加录音点击事件
         */
        void onAddRecordClick();

        /**
         * 添加录音完成事件
         *
         * @param outputFile    输出路径
         * @param recordingTime 录制时长
         */
        void onAddRecordFinish(File outputFile, int recordingTime);

        /**
         * 重新录制点击事件
         */
        void onAddRecordReset();
    }

    /**
     * Finds the local copy of an attachment's mp3 url and runs the downloads whose callbacks come
     * back to this view.
     */
    @Inject
    DownloadPresenter downloadPresenter;

    @InjectView(R.id.homework_tv_record_length)
    TextView homeworkTvRecordLength;
    @InjectView(R.id.homework_iv_add_record)
    ImageView homeworkIvAddRecord;
    @InjectView(R.id.homework_tv_record_status)
    TextView homeworkTvRecordStatus;
    @InjectView(R.id.homework_ll_add_record)
    LinearLayout homeworkLlAddRecord;
    @InjectView(R.id.homework_iv_record_again)
    ImageView homeworkIvRecordAgain;
    @InjectView(R.id.homework_tv_finish_record)
    TextView homeworkTvFinishRecord;
    @InjectView(R.id.homework_pb_loading)
    ProgressBar homeworkPbLoading;

    /**
     * Built once per file in startPlayer and reused after that. onPlayPause replaces it with the
     * player's own params, and reset() clears it.
     */
    private PlayerParams mPlayerParams = null;
    /**
     * Bound to the main looper, so posted Runnables touch views on the UI thread whatever thread
     * the callback came from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private RecorderService recorderService = null;
    /**
     * Params of the segment being recorded now. onRecord replaces it with what the recorder
     * reports, and startRecorder rebuilds it after reset() for each new segment.
     */
    private RecorderParams mRecorderParams = null;
    private LayoutAddRecordListener listener = null;

    /**
     * 录音完成标识
     */
    private boolean isRecordFinished = false;
    /**
     * Set when an existing recording is shown; while it is set, playback uses the attachment
     * instead of the locally recorded file.
     */
    private TSAttachment audioAttach = null;

    public LayoutAddRecord(Context context) {
        super(context);
        initView();
    }

    public LayoutAddRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutAddRecord(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Takes a PlayListener but stores nothing; only the LayoutAddRecordListener overload keeps a
     * listener.
     */
    public void setListener(PlayListener listener) {

    }

    public void setListener(LayoutAddRecordListener listener) {
        this.listener = listener;
    }

    public void showLoadingView() {
        homeworkPbLoading.setVisibility(VISIBLE);
    }

    public void hideLoadingView() {
        homeworkPbLoading.setVisibility(GONE);
    }


    /**
     * 设置声音文件
     * @param audioAttach 声音文件
     */
    public void setAudioFile(TSAttachment audioAttach) {
        // Jumps straight to the stopped state, so the next tap plays the attachment, and shows its
        // duration. audioAttach must not be null, since getDuration is called on it.
        this.audioAttach = audioAttach;
        toRecordStop();
        homeworkTvRecordLength.setText(StringUtils.formatDuration(audioAttach.getDuration()));
        isRecordFinished = true;
    }

    /**
     * 取得需要播放的声音文件
     * @return
     */
    private File getAudioFile(){
        // Returns null both when no attachment is set and when the presenter has no local copy.
        if(audioAttach==null){
            return null;
        }
        File file=downloadPresenter.getFile(audioAttach.getMp3Url(),".mp3");
        if(file!=null){
            Timber.d("getPlayFile:%s",file.getAbsolutePath());
        }
        return file;
    }

    private void downloadAudioFile(){
        if(audioAttach!=null){
            Timber.d("downloadAudioFile:%s",audioAttach.getTypeName());
            // The url and .mp3 suffix match the getFile lookup in the click handler and in
            // onDownloadFinish, so the finished download is found again.
            DownloadTask task=new DownloadTask();
            task.setId(audioAttach.getId());
            task.setUrl(audioAttach.getMp3Url());
            task.setFileType(1);
            task.setState(0);
            task.setSuffix(".mp3");
            task.setListener(this);
            downloadPresenter.start(task);
        }
    }

    /**
     * Runs from every constructor. toDefault at the end writes to the view fields, so it has to
     * come after inflate.
     */
    private void initView() {
        inflate(R.layout.homework_layout_add_record);
        if (handler == null) {
            handler = new Handler();
        }
        if (recorderService == null) {
            recorderService = new RecorderService(getContext());
        }
        // onRecord and onRecordError come back to this view.
        recorderService.setRecordListener(this);
        toDefault();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Drops all saved segments and deletes the current output file, so a panel that leaves the
        // window leaves no half-made recording behind; reset then forgets the params.
        super.onDetachedFromWindow();
        Timber.d("HomeworkAddRecordLayout destroy.");
        recorderParamses.clear();
        if (outputFile!=null&&outputFile.exists()){
            outputFile.delete();
        }
        reset();
    }

    private void toDefault() {
        // State 0: the record prompt is shown, the length reads zero, and the redo and finish
        // controls are hidden.
        homeworkIvAddRecord.setBackgroundResource(R.drawable.bg_add_record);
        homeworkIvRecordAgain.setVisibility(INVISIBLE);
        homeworkTvFinishRecord.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setText("0“");
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_tap_record));
        mRecordState = 0;
    }

    private void toRecording() {
        // Swaps in an animated background and starts it; the cast assumes this drawable resource
        // is an AnimationDrawable.
        homeworkIvAddRecord.setBackgroundResource(R.drawable.ic_add_record_amin);
        homeworkIvRecordAgain.setVisibility(INVISIBLE);
        homeworkTvFinishRecord.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setVisibility(VISIBLE);
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_recording));
        AnimationDrawable animationDrawable = (AnimationDrawable) homeworkIvAddRecord.getBackground();
        animationDrawable.start();
        mRecordState = 1;
    }

    private void toRecordPause() {
        homeworkIvAddRecord.setBackgroundResource(R.drawable.bg_add_record);
        homeworkIvRecordAgain.setVisibility(VISIBLE);
        homeworkTvFinishRecord.setVisibility(VISIBLE);
        homeworkTvRecordLength.setVisibility(VISIBLE);
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_press_to_continue));
        mRecordState = 2;
    }

    /**
     * States 3, 5 and 6 look the same on screen and differ only in mRecordState, which is what the
     * click handler branches on.
     */
    private void toRecordStop() {
        homeworkIvAddRecord.setBackgroundResource(R.drawable.bg_add_play);
        homeworkIvRecordAgain.setVisibility(VISIBLE);
        homeworkTvFinishRecord.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setVisibility(VISIBLE);
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_press_to_play));
        mRecordState = 3;
    }

    private void toRecordPlay() {
        homeworkIvAddRecord.setBackgroundResource(R.drawable.ic_add_play_amin);
        homeworkIvRecordAgain.setVisibility(VISIBLE);
        homeworkTvFinishRecord.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setVisibility(VISIBLE);
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_press_to_play));
        mRecordState = 4;
    }

    private void toRecordPlayPause() {
        homeworkIvAddRecord.setBackgroundResource(R.drawable.bg_add_play);
        homeworkIvRecordAgain.setVisibility(VISIBLE);
        homeworkTvFinishRecord.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setVisibility(VISIBLE);
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_press_to_play));
        mRecordState = 5;
    }

    private void toRecordPlayFinish(){
        homeworkIvAddRecord.setBackgroundResource(R.drawable.bg_add_play);
        homeworkIvRecordAgain.setVisibility(VISIBLE);
        homeworkTvFinishRecord.setVisibility(INVISIBLE);
        homeworkTvRecordLength.setVisibility(VISIBLE);
        homeworkTvRecordStatus.setText(getContext().getString(R.string.homework_press_to_play));
        mRecordState = 6;
    }

    /**
     * Holds 0 to 6 as set by the toXxx methods; isRecordStarted treats every value except 0 as
     * started.
     */
    private int mRecordState = 0;

    /**
     * 这里用来设置操作按钮的状态
     */
    @OnClick(R.id.homework_iv_add_record)
    public void onHomeworkIvAddRecordClick() {
        // The listener hears about every tap, before the state changes.
        if (listener != null) {
            listener.onAddRecordClick();
        }
        // Example: from idle (0) a tap starts a segment and moves to 1. The next tap stops it and
        // moves to 2. The one after that saves the first segment's params inside startRecorder and
        // records a new segment.
        switch (mRecordState) {
            case 0:
                //未开始状态
                startRecorder();
                toRecording();
                break;
            case 1:
                //暂停状态
                recorderService.onRecordStop();
                toRecordPause();
                break;
            case 2:
                //再录制状态
                startRecorder();
                toRecording();
                break;
            // States 3, 6 and 5 all fall through to the same playback branch.
            case 3:
                //开始播放状态
                //如果处于非播放状态
            case 6:
            case 5:
                //播放状态
                if(audioAttach!=null){
                    File file=downloadPresenter.getFile(audioAttach.getMp3Url(),".mp3");
                    if(file!=null){
                        play(file);
                    }else{
                        showLoadingView();
                        downloadAudioFile();
                    }
                }else if(audioAttach == null && mRecorderParams != null){
                    play(mRecorderParams.getOutputFile());
                }
                break;
            // Pausing moves to state 5, so the next tap goes through the shared playback branch
            // again with the params kept from onPlayPause.
            case 4:
                //停止播放状态
                playerKeeper.pausePlay();
                toRecordPlayPause();
                break;
        }
    }

    /**
     * 开始播放文件
     *
     * @param file 文件路径
     */
    private void play(File file) {
        // startPlayer reuses cached params, so only the first call after a reset sets the url.
        startPlayer(file.getAbsolutePath());
        toRecordPlay();
    }

    /**
     * 输出文件
     */
    private File outputFile = null;

    /**
     * 获取文件输出路径
     *
     * @return
     */
    public File getAudioOutputFile() {
        // The timestamp name is used only the first time; later calls return the same file until
        // reset() clears outputFile. For example, a clock reading of 12345 ms gives 12345.amr in
        // the recorder cache dir.
        String outputFileName = String.valueOf(System.currentTimeMillis());
        if (outputFile == null) {
            outputFile = new File(SDCardUtils.getRecorderDiskCacheDir(getContext()) + File.separator + outputFileName + ".amr");
        }
        return outputFile;
    }

    private void startRecorder() {
        // The previous segment must be saved before reset(), because reset nulls mRecorderParams
        // and outputFile. That lets a fresh file and fresh params be made for this segment while
        // the old ones wait in recorderParamses for merging.
        if(mRecorderParams!=null){
            addRecordParam(mRecorderParams);
        }
        reset();
        File file = getAudioOutputFile();
        if (mRecorderParams == null) {
            mRecorderParams = new RecorderParams();
            mRecorderParams.setHighQuality(true);
            mRecorderParams.setName(file.getName());
            mRecorderParams.setOutputFile(file);
        }
        recorderService.onRecordStart(mRecorderParams);
    }

    private void startPlayer(String filePath){
        // The url is the local path with file: in front, so /cache/a.amr becomes
        // file:/cache/a.amr.
        if(mPlayerParams==null){
            mPlayerParams=new PlayerParams();
            mPlayerParams.setUrl("file:" + filePath);
        }
        playerKeeper.startPlay(mPlayerParams,this);
    }



    /*
        清空录制数据
     */
    @OnClick(R.id.homework_iv_record_again)
    public void onHomeworkIvRecordAgainClick() {
        // Order: clear the segments and the recorder, forget the attachment, and stop any playback
        // this view started. Then return to idle and clear the params, and only then tell the
        // listener the recording was reset.
        if (listener != null) {
            listener.onAddRecordClick();
        }
        recorderParamses.clear();
        isRecordFinished = false;
        recorderService.onRecordReset();
        audioAttach = null;
        if(mPlayerParams!=null){
            playerKeeper.stopPlay(this);
        }
        toDefault();
        reset();
        if (listener != null) {
            listener.onAddRecordReset();
        }
    }

    /**
     * Leaves recorderParamses and mRecordState alone; callers handle those.
     */
    private void reset(){
        outputFile=null;
        mPlayerParams=null;
        mRecorderParams=null;
        duration=0;
    }


    /*
        录制完成
     */
    @OnClick(R.id.homework_tv_finish_record)
    public void onHomeworkTvFinishRecordClick() {
        // The current segment joins the saved ones. With two or more, they are merged into one
        // file; that file and the duration VoiceFileUtils computes for the list replace the
        // current params' output and time.
        if (listener != null) {
            listener.onAddRecordClick();
        }
        isRecordFinished = true;
        if (mRecorderParams != null) {
            //防止没有录制
            recorderParamses.add(mRecorderParams);
        }
        //合并录音文件
        if (recorderParamses.size() > 1) {
            outputFile = VoiceFileUtils.getOutputVoiceFile(getContext(), recorderParamses);
            int duration = VoiceFileUtils.getVoiceDuration(recorderParamses);
            mRecorderParams.setOutputFile(outputFile);
            mRecorderParams.setRecordingTime(duration);
        }
        // Emptied after merging, so a later redo or resume starts from no saved segments.
        recorderParamses.clear();
        recorderService.onRecordStop();
        toRecordStop();
        if (listener != null) {
            listener.onAddRecordFinish(mRecorderParams.getOutputFile(), mRecorderParams.getRecordingTime());
        }
    }


    /**
     * The view is its own PlayServiceListener for the player.
     */
    @Override
    public PlayerService.PlayServiceListener getListener() {
        return this;
    }

    /**
     * The id is 0 and equal always returns false, so this view never matches another
     * AudioPlayerView.
     */
    @Override
    public long getAudioId() {
        return 0;
    }

    /**
     * Does nothing; attachments come in through setAudioFile.
     */
    public void setAudioAttach(TSAttachment attachment) {
    }

    @Override
    public boolean equal(AudioPlayerView view) {
        return false;
    }

    /**
     * Called after playback ends or fails, and shows state 6.
     */
    public void resetPlayerUI() {
        toRecordPlayFinish();
    }

    /**
     * Total length last reported by the player; it is shown when playback finishes and cleared by
     * reset().
     */
    private int duration=0;

    @Override
    public void onPlayProgress(int duration, final int progress) {
        // Only the total is kept for the finish; the label shows progress, so it counts up during
        // playback.
        this.duration=duration;
        Timber.d("LayoutAddRecord onPlayProgress duration:%d,progress:%d",duration,progress);
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeworkTvRecordLength.setText(StringUtils.formatDuration(progress));
            }
        });
    }

    @Override
    public void onPlayPause(PlayerParams params) {
        // Keeping the player's params means the next startPlayer passes them back instead of
        // building new ones.
        mPlayerParams=params;
    }


    @Override
    public void onPlayFinish() {
        // Puts the full length back on the label in place of the last progress value.
        Timber.d("LayoutAddRecord onPlayFinish,duration:%d",duration);
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeworkTvRecordLength.setText(StringUtils.formatDuration(duration));
            }
        });
        resetPlayerUI();
    }

    @Override
    public void onPlayError(Exception e, int what, String extra) {
        Timber.d("Exception:%s,errorCode:%d,msg:%s",e,what,extra);
        resetPlayerUI();
    }

    /**
     * 暂停录音
     */
    public void forceToPause() {
        // Stops the current segment and shows the paused state without saving it; a later tap in
        // state 2 saves it in startRecorder.
        recorderService.onRecordStop();
        toRecordPause();
    }


    /**
     * May run off the main thread, so the work is posted. The label shows the saved segments plus
     * the current one: if the saved ones come to 4 and the current reports 2, it shows 6. It
     * updates only in states 1, 2 and 3.
     */
    @Override
    public synchronized void onRecord(final RecorderParams recorderParams) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The reported params replace mRecorderParams in every state; finish and playback
                // then read them.
                mRecorderParams = recorderParams;
                if (mRecorderParams != null) {
                    Timber.d("onRecorderResultEvent:" + mRecorderParams.toString());
                    if (mRecordState == 1 || mRecordState == 2 || mRecordState == 3) {
                        int duration = VoiceFileUtils.getVoiceDuration(recorderParamses);
                        duration += mRecorderParams.getRecordingTime();
                        Timber.d("LayoutAddRecord onRecord duration:%d", duration);
                        homeworkTvRecordLength.setText(StringUtils.formatDuration(duration));
                    }
                }
            }
        });
    }


    @Override
    public void onRecordError(int code, String message) {
        Timber.d("onRecordError:%d,%s", code, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only an active recording drops to paused; other states keep their screen.
                if (mRecordState == 1) {
                    toRecordPause();
                }
            }
        });
    }

    /**
     * 添加录音文件
     */
    private ArrayList<RecorderParams> recorderParamses = new ArrayList<>();

    /**
     * Saves a finished segment for a later merge; startRecorder calls it before each new segment.
     */
    public void addRecordParam(RecorderParams params) {
        synchronized (params) {
            recorderParamses.add(params);
        }
    }

    /**
     * 是否录制完成
     *
     * @return
     */
    public boolean isRecordFinished() {
        return isRecordFinished;
    }

    /**
     * 是否开始录制
     *
     * @return
     */
    public boolean isRecordStarted() {
        // Every state except 0 counts as started, the playback states included.
        return mRecordState != 0;
    }

    /**
     * 将动作定位到录制完成
     */
    public void forceFinish() {
        // Finishes an unfinished recording as if the finish button were tapped, then stops any
        // playback this view started.
        if (isRecordStarted() && !isRecordFinished()) {
            onHomeworkTvFinishRecordClick();
        }
        if(mPlayerParams!=null){
            playerKeeper.stopPlay(this);
        }
    }

    @Override
    public void onDownloadError(DownloadTask task, int errorCode, String errorMsg) {
        // The task is removed in both outcomes. The view keeps its state, so the next tap finds no
        // local file and downloads again.
        Timber.d("onDownloadError:%d,%s", errorCode, errorMsg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();
            }
        });
        downloadPresenter.removeTask(task);
    }

    @Override
    public void onDownloadFinish(final DownloadTask task) {
        // Looked up by the task's url and suffix, the same key the click handler uses.
        final File file=downloadPresenter.getFile(task.getUrl(),task.getSuffix());
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();
                play(file);
            }
        });
        downloadPresenter.removeTask(task);
    }


    @Override
    protected void injectGraph() {
        // Hands this view to the app's object graph, which sets the @Inject fields.
        Injector.get().inject(this);
    }
}
