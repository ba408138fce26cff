/*
 * Implements a comment input bar that switches between a text field and a hold-to-talk label, and
 * records voice notes through RecorderService. The audio/keyboard button flips mode between text
 * and audio and reports the new mode to the mode listener. In audio mode, touch events given to
 * handleOnTouchEvent start a recording on press, discard it when the finger slides above the
 * label, and on release hand the finished file and duration to OnCommentToolbarListener. The
 * output file and recorder parameters are shared state that reset clears, deleting the file on
 * disk.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.util.SDCardUtils;
import com.sylelix.k12.R;
import com.sylelix.k12.recorder.RecordListener;
import com.sylelix.k12.recorder.RecorderParams;
import com.sylelix.k12.recorder.RecorderService;
import com.sylelix.k12.ui.BaseLayout;

import java.io.File;

import timber.log.Timber;

public class CommentToolbarLayout extends BaseLayout implements RecordListener {


    /**
     * These are the mode values reported by getMode and the mode listener; only the text and audio
     * values are ever assigned in this class.
     */
    public static final int INPUT_TEXT_MODE = 1;
    public static final int INPUT_AUDIO_MODE = 2;
    public static final int INPUT_EXTRA_MODE = 3;

    private boolean showBackButton = false;
    private OnCommentToolbarListener listener = null;

    @InjectView(R.id.layout_iv_left_return)
    ImageView layoutIvLeftReturn;
    @InjectView(R.id.layout_iv_audio_input)
    ImageView layoutIvAudioInput;
    @InjectView(R.id.layout_iv_extra_input)
    ImageView layoutIvExtraInput;
    @InjectView(R.id.layout_et_text_input)
    EditText layoutEtTextInput;
    @InjectView(R.id.layout_tv_audio_input)
    TextView layoutTvAudioInput;

    /**
     * This overlay shows recording feedback; handleOnTouchEvent does nothing until it is set
     * through setInputAudioingLayout.
     */
    private InputAudioingLayout inputAudioingLayout = null;

    private int mode = INPUT_TEXT_MODE;

    // 1 while a recording is in progress, 0 otherwise
    private int flag = 0;

    /**
     * Set by startRecorder and by the recorder's onRecord callback, and cleared by reset;
     * finishRecoder acts only when it is non-null.
     */
    private RecorderParams recorderParams = null;
    private RecorderService recorderService = null;

    /**
     * This is the window position of the audio label's top-left corner, refreshed on every touch.
     * A press must land below and to the right of it to start recording, and moving above it
     * cancels.
     */
    private int audioInputX = 0;
    private int audioInputY = 0;
    private File outputFile = null;

    private OnCommentToolBarEditModeChangedListener modeChangedListener;

    public CommentToolbarLayout(Context context) {
        super(context);
        initView();
    }

    public CommentToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentToolbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    @Override
    protected void injectGraph() {
    }

    private void initView() {
        // Registered once per construction and unregistered in onDetachedFromWindow.
        EventBus.instance.register(this);

        // The view fields are used right after this call, so inflation must come before any of
        // them is touched.
        inflate(R.layout.layout_audio_extra_input);

        // The field is still null during construction, so each toolbar builds its own
        // RecorderService and receives its onRecord and onRecordError callbacks.
        if (null == recorderService) {
            recorderService = new RecorderService(getContext());
        }
        recorderService.setRecordListener(this);

        showOrHideReturn();

        // Returning false means the label does not consume touches here; recording is driven by
        // handleOnTouchEvent instead.
        layoutTvAudioInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        layoutEtTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Send action is handled. It forwards the current text to the listener
                // and returns true even without a listener, so the action counts as consumed; the
                // text is not cleared here.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (null != listener) {
                        Editable editable = layoutEtTextInput.getText();
                        if (null != editable) {
                            listener.onInputTextFinish(layoutEtTextInput.getText().toString());
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // The position is read once at construction; handleOnTouchEvent reads it again on each
        // touch because the label may not be laid out yet at this point.
        resetAudioInputLocation();
    }

    public void resetAudioInputLocation() {
        int[] location = new int[2];
        layoutTvAudioInput.getLocationInWindow(location);
        audioInputX = location[0];
        audioInputY = location[1];
    }

    /**
     * Drops focus and empties the field, while clearEditTextInput only empties it.
     */
    public void recoveryInputEdText() {
        layoutEtTextInput.clearFocus();
        layoutEtTextInput.setText("");
    }

    private void showOrHideReturn() {
        if (showBackButton) {
            layoutIvLeftReturn.setVisibility(View.VISIBLE);
        } else {
            layoutIvLeftReturn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_iv_left_return)
    public void onLayoutIvLeftReturnClick() {
        if (null != listener) {
            listener.onReturnClick();
        }
    }

    @OnClick(R.id.layout_iv_audio_input)
    public void onLayoutIvAudioInputClick() {
        // Toggles between audio and text; any other mode value leaves the bar unchanged.
        switch (mode) {
            case INPUT_AUDIO_MODE:
                toInputText();
                break;
            case INPUT_TEXT_MODE:
                toInputAudio();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.layout_iv_extra_input)
    public void onLayoutIvExtraInputClick() {
        // The mode callback and the picker request fire only when an OnCommentToolbarListener is
        // set, and the mode reported is the current, unchanged one.
        if (null != listener) {
            editModeChangedCallback();
            listener.onImagePickerClick();
        }
    }

    /**
     * Swaps the icon to a keyboard and shows the hold-to-talk label in place of the text field.
     * mode is set before the callback, so the listener receives INPUT_AUDIO_MODE.
     */
    private void toInputAudio() {
        layoutIvAudioInput.setImageResource(R.drawable.ic_new_task_audio_input_keyborad);
        layoutTvAudioInput.setVisibility(View.VISIBLE);
        layoutEtTextInput.setVisibility(View.GONE);
        layoutEtTextInput.clearFocus();
        mode = INPUT_AUDIO_MODE;
        editModeChangedCallback();
    }

    private void toInputText() {
        layoutIvAudioInput.setImageResource(R.drawable.ic_new_task_audio_input);
        layoutEtTextInput.setVisibility(View.VISIBLE);
        layoutTvAudioInput.setVisibility(View.GONE);
        // Focus returns to the text field, and mode is set before the callback so the listener
        // receives INPUT_TEXT_MODE.
        layoutEtTextInput.requestFocus();
        mode = INPUT_TEXT_MODE;
        editModeChangedCallback();
    }

    private void editModeChangedCallback() {
        if (null != modeChangedListener) {
            modeChangedListener.onEditModeChanged(mode);
        }
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        showOrHideReturn();
    }

    public int getMode() {
        return mode;
    }

    public int getAudioInputX() {
        return audioInputX;
    }

    public int getAudioInputY() {
        return audioInputY;
    }

    public void setListener(OnCommentToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the parameters the recorder reports; finishRecoder reads the duration and output file
     * from them.
     */
    @Override
    public void onRecord(RecorderParams recorderParams) {
        this.recorderParams = recorderParams;
    }

    @Override
    public void onRecordError(int code, String msg) {

    }

    public void setModeChangedListener(OnCommentToolBarEditModeChangedListener modeChangedListener) {
        this.modeChangedListener = modeChangedListener;
    }

    public void setInputAudioingLayout(InputAudioingLayout inputAudioingLayout) {
        this.inputAudioingLayout = inputAudioingLayout;
    }

    /**
     * Clears flag first so a later press can start a new recording. With a duration under 1000,
     * the overlay shows the too-short state, reset deletes the file, and the overlay hides 500 ms
     * later; otherwise the overlay hides at once and the listener gets the file and duration. For
     * example, a getRecordingTime of 800 takes the first branch and 2400 the second.
     */
    private synchronized void finishRecoder() {
        flag = 0;
        if (null != recorderParams) {
            Timber.d("sendAudio:%s",recorderParams);
            if (recorderParams.getRecordingTime()<1000) {
                //提示录音太短了
                inputAudioingLayout.error();
                reset();
                // new Handler() binds to the calling thread's looper, so this has to run on a
                // looper thread such as the main thread that delivers touches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputAudioingLayout.hide();
                    }
                } ,500);

            } else {
                inputAudioingLayout.hide();
                if (null != listener) {
                    listener.onInputAudioFileFinish(recorderParams.getOutputFile(),recorderParams.getRecordingTime());
                }
            }
        }
    }

    /**
     * Ignored unless an overlay is set and the bar is in audio mode. Example: with the label at
     * window (100, 1800), a press at (150, 1850) starts recording and sets flag to 1. A move to y
     * 1700 then stops it, deletes the file and shows the delete state, while a release with flag 1
     * stops the recorder and calls finishRecoder.
     */
    public void handleOnTouchEvent(MotionEvent event) {
        if (null != inputAudioingLayout) {
            Timber.d("onTouchEvent");
            if (getMode() == INPUT_AUDIO_MODE) {
                // Re-read on each event so the thresholds follow the label's current position.
                resetAudioInputLocation();
                float x = getAudioInputX();
                float y = getAudioInputY();
                Timber.d("onTouchEvent:X %f,Y %f",x,y);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Timber.d("onTouchEvent action_down:X %f,Y %f",event.getX(),event.getY());
                        // flag stops a second recording from starting while one is already
                        // running.
                        if (event.getX() > x && event.getY() > y) {
                            if (0 == flag) {
                                flag = 1;
                                layoutTvAudioInput.setText("松开 结束");
                                layoutTvAudioInput.setTextColor(getResources().getColor(R.color.blue));
                                inputAudioingLayout.show();
                                //开始录音
                                startRecorder();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Timber.d("onTouchEvent action_move:X %f,Y %f", event.getX(), event.getY());
                        // Sliding above the label's top edge cancels: the recorder stops and the
                        // file is removed before the overlay hides 500 ms later.
                        if (event.getY() < y) {
                            if (1 == flag) {
                                flag = 0;
                                //删除录音
                                stopRecorder();
                                inputAudioingLayout.delete();
                                reset();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputAudioingLayout.hide();
                                    }
                                }, 500);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Timber.d("onTouchEvent up:X %f,Y %f", event.getX(), event.getY());
                        // Label text and color are restored on every release, whether or not a
                        // recording was running.
                        layoutTvAudioInput.setText("按住 说话");
                        layoutTvAudioInput.setTextColor(getResources().getColor(R.color.comment_audio_input));
                        //结束录音
                        if (flag == 1) {
                            // The recorder is stopped before finishRecoder reads the duration and
                            // file from recorderParams.
                            stopRecorder();
                            finishRecoder();
                        }
                        break;
                    // A cancelled gesture discards the recording as a slide-out does, but hides
                    // the overlay immediately.
                    case MotionEvent.ACTION_CANCEL:
                        layoutTvAudioInput.setText("按住 说话");
                        layoutTvAudioInput.setTextColor(getResources().getColor(R.color.comment_audio_input));
                        if (1 == flag) {
                            flag = 0;
                            stopRecorder();
                            reset();
                            inputAudioingLayout.hide();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Any previous file is deleted and the params dropped first. The new file is named after the
     * current time in milliseconds, with an .amr extension, under SDCardUtils.ROOT_FOLDER.
     */
    public void startRecorder() {
        reset();
        String name = String.valueOf(System.currentTimeMillis());
        outputFile = new File(SDCardUtils.ROOT_FOLDER +
                File.separator + name + ".amr");
        // reset has just cleared recorderParams, so this builds fresh high-quality params pointing
        // at the new file.
        if (null == recorderParams) {
            recorderParams = new RecorderParams();
            recorderParams.setHighQuality(true);
            recorderParams.setName(name);
            recorderParams.setOutputFile(outputFile);
        }
        recorderService.onRecordStart(recorderParams);
    }

    public void stopRecorder() {
        recorderService.onRecordStop();
    }

    public void resetRecorder() {
        recorderService.onRecordReset();
    }

    /**
     * Deletes the current output file if it exists on disk, then clears both the file and the
     * params. It is called before each recording, when a recording is discarded or too short, and
     * on detach.
     */
    public void reset() {
        if (outputFile != null) {
            if(outputFile.exists()){
                outputFile.delete();
            }
        }
        outputFile = null;
        recorderParams = null;
    }

    public void clearEditTextInput(){
        layoutEtTextInput.setText("");
    }

    /**
     * Unregisters from EventBus and deletes any pending recording file when the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.instance.unregister(this);
        reset();
    }

    /**
     * Host callbacks for a return tap, an image picker tap, text sent from the keyboard, and a
     * finished voice note with its file and recording time.
     */
    public interface OnCommentToolbarListener {

        public void onReturnClick();

        public void onImagePickerClick();

        public void onInputTextFinish(String text);

        public void onInputAudioFileFinish(File file,int duration);
    }

    /**
     * Receives INPUT_TEXT_MODE or INPUT_AUDIO_MODE after a toggle, or the current mode when the
     * extra button is tapped.
     */
    public interface OnCommentToolBarEditModeChangedListener {
        public void onEditModeChanged(int mode);
    }
}
