/*
 * On every touch event, before the pager handles it, decides whether the parent may take the
 * gesture over. It compares how far the finger has moved across and down since it went down.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager inside a list (or a list's header): a sideways drag turns the pages instead of being
 * taken by the list, while an upright drag still scrolls the list.
 */
public class InListViewViewPager extends ViewPager {

    /**
     * Where the current gesture started: recorded on ACTION_DOWN and compared against each later
     * move.
     */
    private float downX;
    private float downY;

    public InListViewViewPager(Context context) {
        super(context);
    }

    public InListViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Keeps the parent from taking the following moves while their direction is
                    // still unknown.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Ties count as sideways. A move of 20 px across and 20 px down keeps the
                    // pager in charge, while 10 across and 30 down hands the gesture back to the
                    // list.
                    boolean sideways = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                    getParent().requestDisallowInterceptTouchEvent(sideways);
                    break;
                default:
                    // Up, cancel and second-pointer events all release the parent, so the next
                    // gesture starts unblocked.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
