/*
 * Built either with a result (success plus the member) or with an ApiError or Exception passed to
 * AppBaseEvent. The error constructors leave success false and chatMember null, so check for an
 * error before relying on the getters.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMember;

/**
 * A chat member was marked read.
 */
public class ChatAckResultEvent extends AppBaseEvent {
    private boolean success;
    private TSChatMember chatMember;

    public ChatAckResultEvent(boolean success, TSChatMember chatMember) {
        super();
        this.success = success;
        this.chatMember = chatMember;
    }

    public ChatAckResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatAckResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public TSChatMember getChatMember() {
        return chatMember;
    }
}
