/*
 * Declares the like operations on a submitted homework; in TSHomeworkLikeServiceImpl only
 * findAllCached returns its result directly, and the others answer through events.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSHomeworkLike;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Likes on a submitted homework.
 */
public interface TSHomeworkLikeService extends TSService {
    void checkLike(TSHomeworkMember homeworkMember);
    /**
     * start is the like-id cursor for paging, and page 1 is treated differently from later pages.
     */
    void findAll(TSHomeworkMember homeworkMember, int page, long start);
    List<TSHomeworkLike> findAllCached(TSHomeworkMember homeworkMember);
    void save(TSHomeworkMember homeworkMember);
    void remove(TSHomeworkMember homeworkMember);
}
