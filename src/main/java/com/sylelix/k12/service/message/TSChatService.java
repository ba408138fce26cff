/*
 * Pairs calls that return nothing, such as findAll, syncChatList and findAllNew, with Cached
 * methods that hand back TSChatMember lists or single members directly. The lists are paged by a
 * page index together with a lastRev value.
 */
package com.sylelix.k12.service.message;

import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.TSService;

import java.util.List;
import java.util.Set;

/**
 * Chat list of the signed-in user.
 */
public interface TSChatService extends TSService {
    List<TSChatMember> findAllChatCached(int pageIndex, long lastRev);
    void findAll(int page, long cursor);
    void syncChatList(int ts);
    void add(String title, Set<Long> userIds, int from);
    void hide(TSChatMember chatMember);
    TSChatMember findChatWithUserCached(long targetId);
    void startChat(TSChatMember chatMember);
    void endChat(TSChat chat);
    void findAllNew(int page, long start);
    List<TSChatMember> findVisibleChatCachedNew(int pageIndex, long lastRev);
    void findHomeworkSummery(int page, long start);
    List<TSChatMember> findVisibleHSChatCached(int pageIndex, long lastRev);
    /**
     * Unlike findChatWithUserCached, which is keyed by a target id, this lookup takes no
     * arguments.
     */
    TSChatMember getHomeworkSummeryChat();
}
