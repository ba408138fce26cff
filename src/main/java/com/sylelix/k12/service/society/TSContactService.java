/*
 * Declares contact and friend-request operations of two kinds. The list fetches and request
 * actions start server work and return nothing, while the cache readers and findMyFriend answer at
 * once from stored data. The two sync methods take the id that prompted a refresh.
 */
package com.sylelix.k12.service.society;

import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.model.society.TSContactRequest;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Contacts and friend requests of the signed-in user.
 */
public interface TSContactService extends TSService {
    void findContactList(int page, long start);
    List<TSContact> findContactCaches();
    TSContact findMyFriend(long userId);
    void findRequestList(int page, long start);
    List<TSContactRequest> findRequestCaches();
    void acceptRequest(TSContactRequest request);
    void rejectRequest(TSContactRequest request);
    void removeRequest(TSContactRequest request);
    void addRequest(long friendId, String remark, String from);
    void syncContactList(long id);
    void syncNewRequest(long id);
}
