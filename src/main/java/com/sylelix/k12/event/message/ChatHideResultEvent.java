/*
 * Reports the hide outcome as success, or carries an ApiError or Exception through AppBaseEvent,
 * in which case success is false.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * A chat was hidden from the list.
 */
public class ChatHideResultEvent extends AppBaseEvent {
    private boolean success;

    public ChatHideResultEvent(boolean success) {
        super();
        this.success = success;
    }

    public ChatHideResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatHideResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }
}
