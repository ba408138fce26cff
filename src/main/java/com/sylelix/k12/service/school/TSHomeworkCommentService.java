/*
 * Declares the homework-comment operations: in TSHomeworkCommentServiceImpl, findList, add and
 * remove report through events on the bus, while findListCached answers from the cache through the
 * callback it is given.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.model.school.TSHomeworkComment;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.TSService;

/**
 * Comments on a submitted homework.
 */
public interface TSHomeworkCommentService extends TSService {
    void findList(long homeworkMemberId, int page, long cursorId);
    /**
     * The result comes through the callback, together with a row count and the cursor for the next
     * page, rather than as a return value.
     */
    void findListCached(long homeworkMemberId, int page, long cursorId, DbQueryResultCallback<TSHomeworkComment> callback);
    void add(TSHomeworkMember homeworkMember, HomeworkCommentForm form);
    void remove(TSHomeworkComment comment);
}
