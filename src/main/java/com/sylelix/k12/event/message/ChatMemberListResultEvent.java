/*
 * Carries total and cursorId from the result constructor. On error both stay 0, so a cursor of 0
 * alone does not show whether loading succeeded.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * How many members of a chat were loaded, and the cursor to go on from.
 */
public class ChatMemberListResultEvent extends AppBaseEvent {
    private int total;
    private long cursorId;

    public ChatMemberListResultEvent(int total, long cursorId) {
        super();
        this.total = total;
        this.cursorId = cursorId;
    }

    public ChatMemberListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatMemberListResultEvent(Exception exception) {
        super(exception);
    }

    public int getTotal() {
        return total;
    }

    public long getCursorId() {
        return cursorId;
    }
}
