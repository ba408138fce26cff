/*
 * Carries the outcome of a send: success, the chatMember it went to and the chatMessage itself,
 * whose statusId a listener reads for detail. The ApiError and Exception constructors give the
 * failure to AppBaseEvent and leave success false and both objects null, so such an event names no
 * message.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMessage;

/**
 * A message was sent, or failed (its statusId tells).
 */
public class ChatMessageSendResultEvent extends AppBaseEvent {
    private boolean success;
    private TSChatMember chatMember;
    private TSChatMessage chatMessage;

    public ChatMessageSendResultEvent(boolean success, TSChatMember chatMember, TSChatMessage chatMessage) {
        super();
        this.success = success;
        this.chatMember = chatMember;
        this.chatMessage = chatMessage;
    }

    public ChatMessageSendResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatMessageSendResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public TSChatMember getChatMember() {
        return chatMember;
    }

    public TSChatMessage getChatMessage() {
        return chatMessage;
    }
}
