/*
 * The result constructor sets success, the new chatMember and from. The ApiError and Exception
 * constructors hand the failure to AppBaseEvent and leave success false, chatMember null and from
 * 0.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChatMember;

/**
 * A chat was started; from tells which screen asked.
 */
public class ChatAddNewResultEvent extends AppBaseEvent {
    private boolean success;
    private TSChatMember chatMember;
    /**
     * Stored exactly as given, so a listener can check that a result answers its own request.
     */
    private int from;

    public ChatAddNewResultEvent(boolean success, TSChatMember chatMember, int from) {
        super();
        this.success = success;
        this.chatMember = chatMember;
        this.from = from;
    }

    public ChatAddNewResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatAddNewResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public TSChatMember getChatMember() {
        return chatMember;
    }

    public int getFrom() {
        return from;
    }
}
