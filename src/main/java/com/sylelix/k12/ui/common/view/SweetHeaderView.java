/*
 * Draws a pull-to-refresh header that swaps between two frame-animated images as a PtrFrameLayout
 * moves through its states. While the user pulls, the frame shown on the pull image tracks the
 * header position. Once refreshing starts, the refresh image plays its animation until completion.
 * setUp must run before any position change, because onUIPositionChange reads the tension
 * indicator that setUp installs on the frame layout.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrUIHandler;
import com.in.srain.cube.views.ptr.indicator.PtrIndicator;
import com.in.srain.cube.views.ptr.indicator.PtrTensionIndicator;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class SweetHeaderView extends BaseLayout implements PtrUIHandler {
    private PtrFrameLayout mPtrFrameLayout;
    private PtrTensionIndicator mPtrTensionIndicator;

    @InjectView(R.id.pulllistview_iv_pull)
    ImageView pulllistviewIvPull;
    @InjectView(R.id.pulllistview_iv_refresh)
    ImageView pulllistviewIvRefresh;

    public SweetHeaderView(Context context) {
        super(context);
        init();
    }

    public SweetHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SweetHeaderView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Gives the frame layout a tension indicator and keeps that same instance, so positions read
     * later match what the layout uses for dragging.
     */
    public void setUp(PtrFrameLayout ptrFrameLayout) {
        this.mPtrFrameLayout = ptrFrameLayout;
        mPtrTensionIndicator = new PtrTensionIndicator();
        mPtrFrameLayout.setPtrIndicator(mPtrTensionIndicator);
    }

    @Override
    protected void injectGraph() {

    }

    /**
     * Each constructor inflates the header layout, which holds the two images the callbacks
     * toggle.
     */
    private void init() {
        inflate(R.layout.refresh_header);
    }


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        pulllistviewIvRefresh.setVisibility(INVISIBLE);
        pulllistviewIvPull.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        pulllistviewIvPull.setVisibility(View.VISIBLE);
        pulllistviewIvRefresh.setVisibility(INVISIBLE);
    }

    /**
     * Both images need AnimationDrawable backgrounds, or the casts here fail. The position is
     * divided by three and capped at frame 50: a position of 90 selects frame 30, and 300 selects
     * frame 50.
     */
    private void setPullAnimDrawable(int offset) {
        AnimationDrawable animationDrawable = (AnimationDrawable) pulllistviewIvPull.getBackground();
        offset = offset / 3;
        if (offset > 50) {
            offset = 50;
        }
        animationDrawable.selectDrawable(offset);
    }

    private void startRefreshAnim() {
        AnimationDrawable ad = (AnimationDrawable) pulllistviewIvRefresh.getBackground();
        ad.start();
    }

    private void stopRefreshAnim() {
        AnimationDrawable ad = (AnimationDrawable) pulllistviewIvRefresh.getBackground();
        ad.stop();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        pulllistviewIvRefresh.setVisibility(View.VISIBLE);
        pulllistviewIvPull.setVisibility(INVISIBLE);
        startRefreshAnim();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopRefreshAnim();
        pulllistviewIvPull.setVisibility(View.VISIBLE);
        pulllistviewIvRefresh.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                   byte status, PtrIndicator ptrIndicator) {
        int currentPos = mPtrTensionIndicator.getCurrentPosY();
        int lastPos = mPtrTensionIndicator.getLastPosY();
        int offset = Math.abs(currentPos - lastPos);
        // A move of less than 10 from the last position is ignored; for example, 40 to 45 gives 5
        // and is skipped. Frames only update while dragging in the prepare state or after release
        // in the complete state.
        if (isUnderTouch && offset >= 10 && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            setPullAnimDrawable(currentPos);
        } else if (!isUnderTouch && offset >= 10 && status == PtrFrameLayout.PTR_STATUS_COMPLETE) {
            setPullAnimDrawable(currentPos);
        }
    }
}
