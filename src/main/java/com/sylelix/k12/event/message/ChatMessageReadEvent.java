/*
 * Carries only the chatId whose read state changed, fixed at construction.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * The read state of a chat changed.
 */
public class ChatMessageReadEvent extends AppBaseEvent {
    private long chatId;

    public ChatMessageReadEvent(long chatId) {
        super();
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
