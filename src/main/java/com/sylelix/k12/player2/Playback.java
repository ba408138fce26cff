package com.sylelix.k12.player2;

/**
 * Interface for backend that handle audio playback.
 */
public interface Playback {

    interface Callback {
        /**
         * On current music completed.
         */
        void onCompletion();

        /**
         * on Playback status changed
         * Implementations can use this callback to update
         * playback state on the media sessions.
         */
        void onPlaybackStatusChanged(int state);

        /**
         * @param error to be added to the PlaybackState
         */
        void onError(String error);

        /**
         * @param fromMediaId media ID of the previous media item
         * @param toMediaId   media ID of the new media item
         */
        void onMetadataChanged(String fromMediaId, String toMediaId);
    }
}
