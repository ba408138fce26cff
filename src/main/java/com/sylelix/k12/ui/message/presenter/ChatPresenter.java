/*
 * Remembers the chat member picked last and starts chats through the chat service before opening
 * the talking screen.
 */
package com.sylelix.k12.ui.message.presenter;

import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.ActivityJumper;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;

/**
 * Opens chats. The chat screen and the screens opened from it read the chat being shown from
 * here, and push themselves so that leaving or switching the chat can close them all.
 */
public class ChatPresenter extends BasePresenter {

    private final TSChatService chatService;

    /**
     * Null until the first startChat; each call replaces it, so only the latest chat is
     * remembered.
     */
    private TSChatMember currentChatMember;

    public ChatPresenter(TSChatService chatService) {
        this.chatService = chatService;
    }

    /**
     * Makes the member's chat the current one and opens the chat screen from the given screen or
     * layout.
     */
    public void startChat(ActivityJumper from, TSChatMember chatMember) {
        // Set before the screen is started, so the new screen sees this member when it reads
        // getCurrentChatMember.
        this.currentChatMember = chatMember;
        chatService.startChat(chatMember);
        from.startMyActivity(ChatTalkingActivity.class);
    }

    public TSChatMember getCurrentChatMember() {
        return currentChatMember;
    }
}
