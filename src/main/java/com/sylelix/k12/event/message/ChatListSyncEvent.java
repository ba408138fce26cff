/*
 * Carries only ts, set once in the constructor, with no setter.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * The chat list changed on the server at ts (custom epoch seconds).
 */
public class ChatListSyncEvent extends AppBaseEvent {
    private int ts;

    public ChatListSyncEvent(int ts) {
        super();
        this.ts = ts;
    }

    public int getTs() {
        return ts;
    }
}
