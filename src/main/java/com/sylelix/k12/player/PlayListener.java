/*
 * Callbacks for pause, progress (pos out of len) and finish of playback.
 */
package com.sylelix.k12.player;

public interface PlayListener {
    void playPause();
    void playProgress(int pos, int len);
    void playFinish();
}
