/*
 * Contract for homework as a whole: creating and updating it, merging a server copy into a local
 * one, listing, detail loads per role, play and view marks, rankings, urging, a demo homework and
 * topics. Cached methods return local data at once. Their void counterparts take the same keys and
 * return nothing. The ranking-style queries answer through a DbQueryResultCallback, with a row
 * limit.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.service.TSService;

import java.util.Date;
import java.util.List;

/**
 * Homework as the teacher publishes it, with topics and rankings.
 */
public interface TSHomeworkService extends TSService {
    void add(HomeworkForm form);
    void update(HomeworkForm form, long homeworkId, List<Long> fileIds);
    void mergeFromServerItem(TSHomework localItem, TSHomework serverItem);
    /**
     * Returns a raw List with no element type, so callers cast its elements; findTopicListCached
     * and findTopicListCachedByTopicTitle do the same.
     */
    List findListCached(int page, long cursorId);
    void findList(int page, long cursorId);
    TSHomework loadDetailCached(long id);
    void teacherLoadDetail(long id);
    TSHomeworkMember studentLoadDetailCached(long id);
    void studentLoadDetail(long id);
    TSHomeworkMember parentLoadDetailCached(long id);
    void play(long id, Date updateAt);
    void view(long id, Date updateAt);
    void loadHomeworkRankingSet(long id);
    void topByLikes(long id, int limit, DbQueryResultCallback<TSHomeworkMember> callback);
    void findBadge(long id, int limit, DbQueryResultCallback<TSHomeworkMember> callback);
    void findMyHomework(long userId, int page, int pageSize, long start, int userKindId, String tag);
    void urge(long homeworkId);
    void topByTop(long id, int limit, DbQueryResultCallback<TSHomeworkMember> callback);
    void findHomeworkDemo();
    TSHomework findHomeworkDemoCached();
    List<TSTopic> findTopicCached();
    List findTopicListCached(int page, long cursorId, String condition);
    List findTopicListCachedByTopicTitle(int page, long cursorId, String topicTitle);
}
