/*
 * Declares the chat-message operations. findCached reads the local store and returns at once.
 * loadLatest and syncLatest fetch from the server and answer on the event bus. Each send method
 * returns its message immediately, before the server replies.
 */
package com.sylelix.k12.service.message;

import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.service.TSService;

import java.io.File;
import java.util.List;

/**
 * Messages of a chat: history, latest, sending text, image and voice.
 */
public interface TSChatMessageService extends TSService {
    List<TSChatMessage> findCached(TSChatMember chatMember, int page, long cursorId);
    void loadLatest(long chatId, long cursorMax);
    void resetSendingMessageToFailure(TSChat chat);
    TSChatMessage sendText(TSChatMember chatMember, String content);
    TSChatMessage sendImage(TSChatMember chatMember, File imageFile);
    TSChatMessage sendAudio(TSChatMember chatMember, File audioFile, int duration);
    void syncLatest(long chatId);
}
