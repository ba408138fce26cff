/*
 * Contract for a view tied to one audio id and a PlayerService listener.
 */
package com.sylelix.k12.ui.common.view;

import com.sylelix.k12.player.PlayerService;

public interface AudioPlayerView {
    public long getAudioId();

    public PlayerService.PlayServiceListener getListener();

    public boolean equal(AudioPlayerView thatEntity);
}
