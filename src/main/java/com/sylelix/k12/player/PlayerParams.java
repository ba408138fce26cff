/*
 * Carries what the player needs for one item, an address string and a duration, as a Serializable
 * bean with no logic.
 */
package com.sylelix.k12.player;

import java.io.Serializable;

/**
 * What to play: a local recording as "file:" + path, or a remote audio URL. LocalPlayback sets the
 * duration (milliseconds) once the file is known.
 */
public class PlayerParams implements Serializable {
    private String url;
    /**
     * Stays 0 until set; nothing here checks that it is non-negative.
     */
    private int duration;

    public PlayerParams() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
