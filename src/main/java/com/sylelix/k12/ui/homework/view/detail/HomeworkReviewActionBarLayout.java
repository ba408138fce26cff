/*
 * Builds a bar of five action rows, each holding an icon, and forwards taps on a row to a
 * registered OnReviewActionBarClickListener. Every constructor inflates the bar's layout, and the
 * injector binds the views and routes clicks to the @OnClick methods. Each of those methods calls
 * one listener callback and passes the tapped row to it. The owner can enable or disable the
 * previous and next rows and can switch the icon of the fourth row between two drawables.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class HomeworkReviewActionBarLayout extends BaseLayout {

    @InjectView(R.id.layout_iv_pre)
    ImageView layoutIvPre;

    @InjectView(R.id.layout_iv_next)
    ImageView layoutIvNext;

    @InjectView(R.id.layout_iv_pinglun)
    ImageView layoutIvPinglun;

    @InjectView(R.id.layout_iv_zhiding)
    ImageView layoutIvZhiding;

    @InjectView(R.id.layout_iv_dafen)
    ImageView layoutIvDafen;

    @InjectView(R.id.layout_ll_pre)
    LinearLayout layoutLlPre;

    @InjectView(R.id.layout_ll_next)
    LinearLayout layoutLlNext;

    @InjectView(R.id.layout_ll_pinglun)
    LinearLayout layoutLlPinglun;

    @InjectView(R.id.layout_ll_zhiding)
    LinearLayout layoutLlZhiding;

    @InjectView(R.id.layout_ll_dafen)
    LinearLayout layoutLlDafen;

    /**
     * This field is null until setListener is called. Every click handler checks it first, so taps
     * before then do nothing.
     */
    private OnReviewActionBarClickListener listener;

    public HomeworkReviewActionBarLayout(Context context) {
        super(context);
        initView();
    }

    public HomeworkReviewActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeworkReviewActionBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    @Override
    protected void injectGraph() {

    }

    /**
     * The setters below dereference the view fields, so they must be called only after those
     * fields are bound from this layout.
     */
    private void initView() {
       inflate(R.layout.upgrade_homework_review_action_bar_layout);
    }

    @OnClick(R.id.layout_ll_pre)
    public void onLayoutLlPreClick() {
        // The callback gets the row LinearLayout, not the ImageView inside it.
        if (listener != null) {
             listener.onReviewPrevItem(layoutLlPre);
        }
    }

    @OnClick(R.id.layout_ll_next)
    public void onLayoutLlNextClick() {
        if (listener != null) {
            listener.onReviewNextItem(layoutLlNext);
        }
    }

    @OnClick(R.id.layout_ll_pinglun)
    public void onLayoutLlPinglunClick() {

        if (listener != null) {
            listener.onReviewCommentItem(layoutLlPinglun);
        }
    }

    @OnClick(R.id.layout_ll_zhiding)
    public void onLayoutLlZhidingClick() {
        if (listener != null) {
            listener.onReviewSetItemTop(layoutLlZhiding);
        }
    }


    @OnClick(R.id.layout_ll_dafen)
    public void onLayoutLlDafenClick() {
        if (listener != null) {
            listener.onReviewScoreItem(layoutLlDafen);
        }

    }

    public void setListener(OnReviewActionBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both the icon and its row are disabled. A disabled row gets no clicks, so onLayoutLlPreClick
     * is not reached while it is off.
     */
    public void setEnablePrev(boolean enable) {
        layoutIvPre.setEnabled(enable);
        layoutLlPre.setEnabled(enable);
    }

    public void setEnableNext(boolean enable) {
        layoutIvNext.setEnabled(enable);
        layoutLlNext.setEnabled(enable);
    }

    /**
     * showTop and showUpTop both set the background of the same icon, so whichever one was called
     * last decides which drawable shows.
     */
    public void showTop() {
        layoutIvZhiding.setBackgroundResource(R.drawable.upgrade_item_top);
    }

    public void showUpTop() {
        layoutIvZhiding.setBackgroundResource(R.drawable.upgrade_item_untop);
    }

    /**
     * Each callback gets the LinearLayout row that was tapped, and each is called only when a
     * listener has been set.
     */
    public interface OnReviewActionBarClickListener {
        void onReviewPrevItem(View view);
        void onReviewNextItem(View view);
        void onReviewCommentItem(View view);
        void onReviewSetItemTop(View view);
        void onReviewScoreItem(View view);
    }
}
