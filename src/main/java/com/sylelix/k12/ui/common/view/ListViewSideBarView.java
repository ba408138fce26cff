/*
 * Draws a vertical column of index letters centred in the view and maps touches on it to a letter.
 * It tells a listener and an optional popup TextView which letter is under the finger. onDraw lays
 * the letters out in fixed-height bands starting at y0 and records y0 and the end position yEnd.
 * dispatchTouchEvent reuses those two fields, so touch mapping depends on a prior draw. choose
 * holds the highlighted index, or -1 for none.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylelix.k12.R;
import com.sylelix.k12.util.DensityUtil;

import java.util.List;

import timber.log.Timber;

public class ListViewSideBarView extends View {

    public static String[] allLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};// 字母索引

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;// 触摸事件
    private int choose = -1;// 选中

    private Paint paint = new Paint();
    private String[] letters = null;
    private TextView mTextDialog;

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public ListViewSideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ListViewSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewSideBarView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Row height and text size in pixels. init replaces these starting values with 15dp and 13sp
     * converted for the device density.
     */
    private int pheight = 40;
    private int pfontSize = 30;

    private void init(Context context) {

        pheight = DensityUtil.dip2px(context, 15);
        pfontSize = DensityUtil.sp2px(context, 13);
    }

    public void setLetters(List<String> letters) {
        // An empty list gives an empty array, which getLetters returns as it is instead of falling
        // back to allLetters.
        this.letters = letters.toArray(new String[]{});
        invalidate();
    }

    public String[] getLetters() {
        return letters == null ? allLetters : letters;
    }

    private int color = getResources().getColor(R.color.text_gray_1);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String[] lts = getLetters();
        int height = getHeight();
        int width = getWidth();

        // Centres the column. With a height of 1500px, 27 letters and pheight 45px, y0 = (1500 -
        // 1215) / 2 = 142, using integer division.
        y0 = (height - lts.length * pheight) / 2;

        for (int i = 0; i < lts.length; i++) {
            // Each style setting is reapplied for every letter because paint.reset() at the end of
            // the loop clears them. That reset also keeps the highlight colour from leaking into
            // later letters.
            paint.setColor(color);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(pfontSize);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(lts[i]) / 2;
            // drawText takes a baseline, so letter i sits at the bottom of band i, at y0 + pheight
            // * (i + 1). After the loop, yEnd is one band below the last baseline.
            float yPos = y0 + pheight * i + pheight;
            yEnd = yPos + pheight;


            canvas.drawText(lts[i], xPos, yPos, paint);
            paint.reset();
        }

    }

    private float y0 = 0;
    private float yEnd = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            Timber.d("onMeasure,width:%s", width);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            String[] tmpLetters = getLetters();
            // Without an exact height, the view wraps its letters: 27 letters at 45px give 27 * 45
            // + 2 = 1217.
            height = tmpLetters.length * pheight + 2;
        }
        setMeasuredDimension(width, height);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        String[] lts = getLetters();
        int action = event.getAction();
        float y = Math.abs(event.getY() - y0);// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // With y0 = 142 and pheight = 45, a touch at y = 300 gives (300 - 142) / 45 = 3, which is
        // the fourth letter, "D".
        int c = (int) (y / pheight);// 点击位置对应的字母下标
        // A touch above the column selects the first letter, and a touch at or past yEnd selects
        // the last. Just before yEnd, c can equal lts.length, and the bounds check below drops
        // that case.
        if (event.getY() <= y0) {
            c = 0;
        }
        if (event.getY() >= yEnd) {
            c = lts.length - 1;
        }
        switch (action) {
            // Every action except ACTION_UP lands here, so both down and move select a letter. The
            // listener and popup fire only when the index changes.
            default:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (oldChoose != c) {
                    if (c >= 0 && c < lts.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(lts[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(lts[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Releasing clears the highlight and hides the popup without notifying the
                // listener.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return true;

    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
