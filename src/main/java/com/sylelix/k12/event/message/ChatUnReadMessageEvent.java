/*
 * Carries one unread-message count, fixed when the event is built and read back through getCount.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * Unread messages over all chats.
 */
public class ChatUnReadMessageEvent extends AppBaseEvent {
    private int count;

    public ChatUnReadMessageEvent(int count) {
        super();
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
