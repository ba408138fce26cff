/*
 * Contract for operations on one student's TSHomeworkMember. It covers listing a homework's
 * submitted and in-progress members, moving a member from start through submit, update and parent
 * verification, view, play and top marks, and reviews. Lookups come in pairs: a cached form that
 * returns data or answers through a DbQueryResultCallback, and a void form that takes paging
 * values and returns nothing to its caller.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkReview;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * A student's copy of a homework: submit, verify, review.
 */
public interface TSHomeworkMemberService extends TSService {
    void findSubmittedCached(TSHomework homework, DbQueryResultCallback<TSHomeworkMember> dbCB);
    void findSubmitted(TSHomework homework, int pageIndex, long cursorId, int from);
    void findWorkingCached(TSHomework homework, DbQueryResultCallback<TSHomeworkMember> dbCB);
    void findWorking(TSHomework homework, int pageIndex, long cursorId);
    TSHomeworkMember findByIdCache(long homeworkMemberId);
    void viewById(long homeworkMemberId);
    void studentStartDoHomework(TSHomeworkMember homeworkMember);
    void studentSubmitHomework(TSHomeworkMember homeworkMember, HomeworkSubmitForm form);
    /**
     * Unlike studentSubmitHomework, this also takes a list of file ids with the form.
     */
    void studentUpdateHomework(TSHomeworkMember homeworkMember, HomeworkSubmitForm form, List<Long> fileIds);
    void parentVerify(TSHomeworkMember homeworkMember);
    void saveView(TSHomeworkMember homeworkMember);
    void savePlay(TSHomeworkMember homeworkMember);
    void saveTopMark(TSHomeworkMember homeworkMember, boolean top);
    void roleKind(long homeworkMemberId);
    void review(HomeworkReviewForm form);
    List<TSHomeworkReview> findHomeworkReviewCached(long homeworkMemberId);
    void findHomeworkReview(long homeworkMemberId, int page);
}
