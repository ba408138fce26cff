/*
 * Groups come from the network through findAll or studentFindAll, each paged by page and cursorId,
 * while the Cached methods return groups or memberships directly. batchAdd takes a GroupForm, and
 * findByBatchNo looks groups up by an int batch number.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Groups a teacher keeps inside a class, and the groups a student is in.
 */
public interface TSGroupService extends TSService {
    void findAll(int page, long cursorId);
    List<TSGroup> findAllCached();
    TSGroup findByIdCache(long groupId);
    TSGroup findByIdCacheWithRef(long groupId);
    void add(TSGroup group);
    void batchAdd(GroupForm form);
    void findByBatchNo(int batchNo);
    void save(TSGroup group);
    void remove(TSGroup group);
    void setLeader(long groupMemberId, TSGroupMember currentLeader);
    void studentFindAll(int page, long cursorId);
    List<TSGroupMember> studentFindAllCached();
}
