// Stand-in (small working replacement) for the pull-to-refresh library (package
// com.in.srain.cube.views.ptr, which no registry serves): a frame around one content view with a
// header above it. A downward pull while the handler's checkCanDoRefresh allows it moves header
// and content down; releasing past the refresh offset starts a refresh (onRefreshBegin) and keeps
// the header shown until refreshComplete. Written from the app's callers; reads ptr_header,
// ptr_content, ptr_resistance and ptr_ratio_of_header_height_to_refresh from the app's
// R.styleable.PtrFrameLayout.
package com.in.srain.cube.views.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.in.srain.cube.views.ptr.indicator.PtrIndicator;
import com.sylelix.k12.R;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private byte mStatus = PTR_STATUS_INIT;
    private View mHeaderView;
    private View mContent;
    private final int mHeaderId;
    private final int mContentId;
    /** Finger distance per pixel of header movement. */
    private final float mResistance;
    /** The pull, as a multiple of the header height, past which a release starts a refresh. */
    private final float mRatioOfHeaderHeightToRefresh;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private float mLastMotionY;
    private boolean mPulling;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PtrFrameLayout);
        mHeaderId = ta.getResourceId(R.styleable.PtrFrameLayout_ptr_header, 0);
        mContentId = ta.getResourceId(R.styleable.PtrFrameLayout_ptr_content, 0);
        mResistance = ta.getFloat(R.styleable.PtrFrameLayout_ptr_resistance, 1.7f);
        mRatioOfHeaderHeightToRefresh = ta.getFloat(R.styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh, 1.2f);
        // Only these four attributes are read. The library's others, such as close durations,
        // keeping the header while refreshing and refresh on pull, are ignored. Every move below
        // happens at once, where the library animates the header back or into place.
        ta.recycle();
    }

    /** With one child that child is the content; with two, header and content in that order, unless the ids say otherwise. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeaderId != 0) {
            mHeaderView = findViewById(mHeaderId);
        }
        if (mContentId != 0) {
            mContent = findViewById(mContentId);
        }
        int count = getChildCount();
        // More than two children are accepted here, and with none the content stays null. The
        // library throws IllegalStateException for more than two and puts an error text view in as
        // content when there is none.
        for (int i = count - 1; i >= 0 && mContent == null; i--) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
            }
        }
        if (mHeaderView == null && count == 2) {
            mHeaderView = getChildAt(0) == mContent ? getChildAt(1) : getChildAt(0);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (!mPtrUIHandlers.contains(ptrUIHandler)) {
            mPtrUIHandlers.add(ptrUIHandler);
        }
    }

    public void setPtrIndicator(PtrIndicator ptrIndicator) {
        // The new indicator is used as it is, starting from its own position; the library first
        // copies the old indicator's state into it.
        mPtrIndicator = ptrIndicator;
    }

    /** Replaces the header; one without layout params spans the width at its own height. */
    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            addView(header, 0);
        }
    }

    /** Starts a refresh without a pull, from the resting state only. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        startRefresh();
    }

    /** Ends a refresh (also when none was running) and moves the header out of sight. */
    public void refreshComplete() {
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        movePos(0, false);
        toInit();
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        movePos(headerHeight(), false);
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void toInit() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIReset(this);
        }
    }

    private void movePos(int to, boolean isUnderTouch) {
        to = Math.max(0, to);
        int change = to - mPtrIndicator.getCurrentPosY();
        mPtrIndicator.setCurrentPos(to);
        if (change != 0) {
            if (mHeaderView != null) {
                mHeaderView.offsetTopAndBottom(change);
            }
            if (mContent != null) {
                mContent.offsetTopAndBottom(change);
            }
            invalidate();
        }
        // Handlers hear of every call here, even when nothing moved, while the library's position
        // update returns early when the change is zero.
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = e.getY();
                mPulling = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getY() - mLastMotionY;
                mLastMotionY = e.getY();
                int pos = mPtrIndicator.getCurrentPosY();
                boolean canPull = mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_PREPARE;
                if (!canPull || (pos == 0 && !(dy > 0 && mPtrHandler != null
                        && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)))) {
                    return super.dispatchTouchEvent(e);
                }
                if (!mPulling) {
                    // The content stops handling this gesture once the frame takes it.
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                int to = Math.max(0, pos + Math.round(dy / mResistance));
                if (mStatus == PTR_STATUS_INIT && to > 0) {
                    mStatus = PTR_STATUS_PREPARE;
                    for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                movePos(to, true);
                if (to == 0 && mStatus == PTR_STATUS_PREPARE) {
                    toInit();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.getCurrentPosY() > 0) {
                    mPulling = false;
                    if (mPtrIndicator.getCurrentPosY() >= (int) (headerHeight() * mRatioOfHeaderHeightToRefresh)) {
                        startRefresh();
                    } else {
                        movePos(0, false);
                        toInit();
                    }
                    return true;
                }
                if (mPulling) {
                    mPulling = false;
                    return true;
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (child != mHeaderView) {
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While refreshing the header stays fully shown.
        if (mStatus == PTR_STATUS_LOADING && mPtrIndicator.getCurrentPosY() != headerHeight()) {
            mPtrIndicator.setCurrentPos(headerHeight());
        }
        int offset = mPtrIndicator.getCurrentPosY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == mHeaderView) {
                top += offset - child.getMeasuredHeight() - lp.topMargin - lp.bottomMargin;
            } else if (child == mContent) {
                top += offset;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
