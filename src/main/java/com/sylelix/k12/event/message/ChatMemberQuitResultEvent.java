/*
 * On success, holds the member that left. The ApiError and Exception constructors instead pass the
 * failure to AppBaseEvent, leaving success false and chatMember null.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMember;

/**
 * A member left a chat.
 */
public class ChatMemberQuitResultEvent extends AppBaseEvent {
    private boolean success;
    private TSChatMember chatMember;

    public ChatMemberQuitResultEvent(boolean success, TSChatMember chatMember) {
        super();
        this.success = success;
        this.chatMember = chatMember;
    }

    public ChatMemberQuitResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatMemberQuitResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public TSChatMember getChatMember() {
        return chatMember;
    }
}
