/*
 * Pairs the network call findByGroup, paged by page and cursorId, with Cached lookups by group or
 * by member id. The two add overloads differ in taking TSClassMember objects, or bare ids together
 * with a classRoomId.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.service.TSService;

import java.util.List;
import java.util.Set;

/**
 * Members of a group.
 */
public interface TSGroupMemberService extends TSService {
    void findByGroup(long groupId, int page, long cursorId);
    List<TSGroupMember> findByGroupCached(long groupId);
    TSGroupMember findByIdCached(long groupMemberId);
    void add(TSGroup group, List<TSClassMember> classMembers);
    void add(TSGroup group, Set<Long> classMemberIds, long classRoomId);
    void remove(TSGroupMember groupMember);
}
