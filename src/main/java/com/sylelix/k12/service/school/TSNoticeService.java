/*
 * Contract for notices and the per-recipient TSNoticeMember rows that confirmations act on. Lists
 * come in teacher, student and parent forms. Each form is a cached method that returns rows at
 * once plus a void method taking the same page and cursorId. The teacher form yields TSNotice
 * rows; the other two yield TSNoticeMember rows.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Notices and their members (confirmations).
 */
public interface TSNoticeService extends TSService {
    List<TSNotice> findCachedByTeacher(int page, long cursorId);
    void findByTeacher(int page, long cursorId);
    List<TSNoticeMember> findCachedByStudent(int page, long cursorId);
    void findByStudent(int page, long cursorId);
    List<TSNoticeMember> findCachedByParent(int page, long cursorId);
    void findByParent(int page, long cursorId);
    void add(NoticeForm form);
    void syncSave(TSNotice notice);
    void mergeFromServerItem(TSNotice localItem, TSNotice serverItem);
    void confirm(TSNoticeMember noticeMember);
    void play(TSNotice notice);
    List<TSNoticeMember> findMembersCached(long noticeId);
    void findMembers(long noticeId, int page, long cursorId);
    TSNotice findByIdCached(long noticeId);
    /**
     * Two cached member lookups: this one by the notice's id, the next by the member's own id.
     */
    TSNoticeMember findByNoticeIdCached(long noticeId);
    TSNoticeMember findByMemberIdCached(long noticeMemberId);
    void findByNoticeId(long noticeId);
    void findById(long noticeId);
    void viewAndSync(long noticeId);
    void syncLatest(long noticeId);
}
