/*
 * Declares the chat-member operations. The plain calls start server requests and return nothing.
 * The Cached variants read the local store and return at once.
 */
package com.sylelix.k12.service.message;

import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Members of a chat: list, join, quit.
 */
public interface TSChatMemberService extends TSService {
    void findAll(long chatId, long cursorId);
    List<TSChatMember> findAllCached(long chatId, long cursorId);
    TSChatMember findByChatIdCached(long chatId);
    void join(TSChat chat, List<Long> userIds);
    void joinSystemChat(long chatId);
    void quit(TSChatMember chatMember);
}
