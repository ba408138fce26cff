/*
 * An EditText that draws a left icon, a one-pixel bottom line and, while it holds text, a delete
 * icon on the right. Focus changes call setStatus, which swaps the left drawable between the
 * focused and unfocused resources and sets the text and line colour to match. Text changes reach
 * the TextWatcher callbacks, which choose between setLeft (left icon only) and setIcon (left plus
 * delete icon). A touch released within the right compound padding, where the delete icon sits,
 * clears the text.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.sylelix.k12.R;
import com.sylelix.k12.util.DensityUtil;

/**
 * 带有清除按钮的文本输入框
 */
public class ClearEditText extends EditText implements TextWatcher {

    /**
     * Loaded in init; onTouchEvent runs its clear and icon logic only when this is set.
     */
    private Drawable del_btn;

    public static final int STATUS_FOCUSED = 1;
    public static final int STATUS_UNFOCUSED = 2;


    // 缓存的Context
    private Context mContext;
    // 图标的宽和高
    private int width = 40, height = 40;
    private Paint mPaint;
    /**
     * Holds a colour resource id, not a colour value; onDraw resolves it through getResources on
     * every draw.
     */
    private int color;

    //状态
    private int status = STATUS_UNFOCUSED;

    /**
     * These defaults apply when no attributes are given; the AttributeSet constructor may replace
     * them.
     */
    private int focusedDrawableId = R.drawable.ic_input_focused;
    private int unfocusedDrawableId = R.drawable.ic_input_unfocused;

    private Drawable left = null;


    // 手指抬起时的横坐标
    private int xUp = 0;


    public ClearEditText(final Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ClearEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The attributes are read with a null namespace, so the layout must give them without a
        // prefix; a missing one falls back to the default drawable.
        focusedDrawableId = attrs.getAttributeResourceValue(null, "focusedDrawableId", R.drawable.ic_input_focused);
        unfocusedDrawableId = attrs.getAttributeResourceValue(null, "unfocusedDrawableId", R.drawable.ic_input_unfocused);
        init();
    }


    /**
     * 控件初始化
     */
    private void init() {
        // width and height become 24dp in pixels, replacing the initial 40 before any drawable is
        // sized.
        width = DensityUtil.dip2px(mContext, 24f);
        height = DensityUtil.dip2px(mContext, 24f);

        mPaint = new Paint();
        color = R.color.unfocus_color;

        // 默认没有焦点
        setStatus(STATUS_UNFOCUSED);
        // setStatus above has already set left; del_btn is loaded after it, and setIcon needs
        // both.
        del_btn = mContext.getResources().getDrawable(R.drawable.ic_icon_close_soft_input);

        // Registering itself as the TextWatcher lets each edit switch between the two icon
        // layouts.
        addTextChangedListener(this);
        setLeft();

    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(getResources().getColor(color));

        // Draws the underline along the last pixel row, across the full width, in the current
        // status colour.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, mPaint);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就不用考虑
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        @SuppressWarnings("unused") final String s = getText().toString();
        final int textLen = getText().length();
        if ((del_btn != null) && (event.getAction() == MotionEvent.ACTION_UP)) {
            xUp = (int) event.getX();

            Log.e("xUp", "" + xUp);

            // getWidth() - xUp is the distance from the right edge. For example, width 300 and xUp
            // 280 give 20, which clears the text when the right compound padding (delete icon plus
            // padding) is at least 20.
            if (getWidth() - xUp <= getCompoundPaddingRight()) {
                if (!TextUtils.isEmpty(getText().toString())) {
                    setText("");
                }
            }
        } else if ((del_btn != null) && (event.getAction() == MotionEvent.ACTION_DOWN) && (textLen != 0)) {
            setIcon();
        } else if (textLen != 0) {
            setIcon();
        }

        // The event is always passed on, so cursor placement and focus still work after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置状态
     * @param status
     */
    public void setStatus(final int status) {
        // An unknown status changes nothing here, but the left drawable is still reapplied and the
        // view redrawn.
        switch (status) {
            case STATUS_FOCUSED: {
                this.status = STATUS_FOCUSED;
                left  = getResources().getDrawable(focusedDrawableId);
                color = R.color.interactive_color;
                setTextColor(getResources().getColor(color));
                invalidate();
            }
            break;

            case STATUS_UNFOCUSED: {
                this.status = STATUS_UNFOCUSED;
                left = getResources().getDrawable(unfocusedDrawableId);
                color = R.color.unfocus_color;
                setTextColor(getResources().getColor(color));
                invalidate();
            }
            break;

            default:
                break;
        }
        setLeft();
        postInvalidate();
    }




    /**
     * 当ClearEditText焦点发生变化的时候，切换对应的状态
     */
    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            setStatus(STATUS_FOCUSED);
        } else {
            setStatus(STATUS_UNFOCUSED);
            setLeft();
        }
    }



    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        postInvalidate();
    }


    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // This sees the text before the edit; onTextChanged then reapplies the icons for the text
        // after it, so the final icons match the new content.
        if (TextUtils.isEmpty(s)) {
            setLeft();
        } else {
            setIcon();
        }
    }


    private void setLeft() {
        // Guards against left being null, for example if a state other than the two known ones
        // were ever set first.
        if (left != null) {
            left.setBounds(0, 0, width, height);
            setCompoundDrawables(left, null, null, null);
        }
    }

    private void setIcon() {
        left.setBounds(0, 0, width, height);
        // The delete icon is 10px smaller on each side than the left icon; for example, 38x38 when
        // the left icon is 48x48.
        del_btn.setBounds(0, 0, width - 10, height - 10);
        setCompoundDrawables(left, null, del_btn, null);
    }



    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (TextUtils.isEmpty(s)) {
            setLeft();
        } else {
            setIcon();
        }
    }
}
