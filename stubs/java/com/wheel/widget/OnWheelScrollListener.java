// Stand-in (small working replacement) for the wheel-picker library's scroll listener; written from
// the app's callers. See WheelView.
package com.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
