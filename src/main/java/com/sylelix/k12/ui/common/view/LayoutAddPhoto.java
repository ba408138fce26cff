/*
 * A compound view with an add-photo area that turns taps into one onAddPhotoClick callback. The
 * constructors inflate the layout. A click on the image or on its container ends in
 * onHomeworkIvAddPhotoClick, which logs the tap and then calls the listener if one is set.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

import timber.log.Timber;

public class LayoutAddPhoto extends BaseLayout {

    @InjectView(R.id.homework_iv_add_photo)
    ImageView homeworkIvAddPhoto;

    @InjectView(R.id.homework_rl_add_photo)
    RelativeLayout homeworkRlAddPhoto;

    /**
     * Stays null until setListener is called, and taps before then are only logged.
     */
    private LayoutAddPhotoListener listener = null;


    public interface LayoutAddPhotoListener {

        public void onAddPhotoClick();

        public void onCheckedPhotoClick(int position);

    }

    public void setListener(LayoutAddPhotoListener listener) {
        this.listener = listener;
    }


    public LayoutAddPhoto(Context context) {
        super(context);
        initView();
    }

    public LayoutAddPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LayoutAddPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void injectGraph() {

    }

    private void initView() {
        inflate(R.layout.l_add_photo);
    }


    /**
     * Logs at debug level through Timber, then notifies the listener. With no listener the tap
     * goes no further than the log.
     */
    @OnClick(R.id.homework_iv_add_photo)
    public void onHomeworkIvAddPhotoClick() {
        Timber.d("onHomeworkIvAddPhotoClick");
        if (listener != null) {
            listener.onAddPhotoClick();
        }
    }

    /**
     * Delegates to the image handler, so a tap anywhere in the container acts like a tap on the
     * image and writes both log lines.
     */
    @OnClick(R.id.homework_rl_add_photo)
    public void onHomeworkRlAddPhotoClick() {
        Timber.d("onHomeworkRlAddPhotoClick");
        onHomeworkIvAddPhotoClick();
    }

}
