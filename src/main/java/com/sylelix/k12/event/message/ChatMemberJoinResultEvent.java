/*
 * The result constructor sets success, the chat that was joined and chatMember. The ApiError and
 * Exception constructors pass the failure to AppBaseEvent and leave success false and both chat
 * and chatMember null. A listener should therefore test for an error before reading chat, and test
 * chatMember for null before opening it.
 */
package com.sylelix.k12.event.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;

/**
 * Members joined a chat. A chatMember is set when a new chat was made for them, which is then opened.
 */
public class ChatMemberJoinResultEvent extends AppBaseEvent {
    private boolean success;
    private TSChat chat;
    private TSChatMember chatMember;

    public ChatMemberJoinResultEvent(boolean success, TSChat chat, TSChatMember chatMember) {
        super();
        this.success = success;
        this.chat = chat;
        this.chatMember = chatMember;
    }

    public ChatMemberJoinResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ChatMemberJoinResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public TSChat getChat() {
        return chat;
    }

    public TSChatMember getChatMember() {
        return chatMember;
    }
}
