// Stand-in (small working replacement) for the wheel-picker library's change listener; written from
// the app's callers. See WheelView.
package com.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
