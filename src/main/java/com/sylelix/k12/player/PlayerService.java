/*
 * PlayerService only declares PlayServiceListener, a set of callbacks for progress, pause, finish
 * and errors.
 */
package com.sylelix.k12.player;

public class PlayerService {


    public interface PlayServiceListener {
        void onPlayProgress(int pos, int len);
        void onPlayPause(PlayerParams broadcastPlayerParams);
        void onPlayFinish();
        void onPlayError(Exception e, int code, String message);
    }

}
