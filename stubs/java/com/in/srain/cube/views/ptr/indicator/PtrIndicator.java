// Stand-in (small working replacement) for the pull-to-refresh library's position indicator: the
// header's current and previous pull offset in pixels. See com.in.srain.cube.views.ptr.PtrFrameLayout.
package com.in.srain.cube.views.ptr.indicator;

/**
 * Holds only positions; the library's indicator also holds resistance, refresh ratio and header
 * height.
 */
public class PtrIndicator {

    private int currentPosY = 0;
    private int lastPosY = 0;

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }

    /** The previous position becomes the last one. */
    public void setCurrentPos(int posY) {
        lastPosY = currentPosY;
        currentPosY = posY;
    }
}
