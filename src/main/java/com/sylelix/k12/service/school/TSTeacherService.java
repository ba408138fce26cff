/*
 * Declares teacher lookups by user, class room and student; all report on the event bus except the
 * cached class room read, which returns its list.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Teacher records and the courses of a class room.
 */
public interface TSTeacherService extends TSService {
    void findByUserId(long userId);
    void findByClassRoomId(long classRoomId);
    List<TSClassCourse> findByClassRoomIdCache(long classRoomId);
    void findByStudent(TSStudent student);
}
