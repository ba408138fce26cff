/*
 * Contract for acknowledging a chat member's chat as read up to its newest stored message.
 */
package com.sylelix.k12.service.message;

import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.TSService;

/**
 * Marks a chat as read up to its latest message.
 */
public interface TSChatAckService extends TSService {
    void ack(TSChatMember chatMember);
}
