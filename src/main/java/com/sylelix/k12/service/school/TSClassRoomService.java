/*
 * Mixes calls that return nothing, such as findById, sync and findClassMembers, with methods named
 * Cache or Cached that return a TSClassRoom, courses or members directly. A class room can be
 * looked up by id, idNo, teacher or mobile.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Class rooms, their courses and members.
 */
public interface TSClassRoomService extends TSService {
    void findByIdNo(String idNo);
    TSClassRoom findByIdCache(long id);
    void findById(long id);
    void sync(long classRoomId, long msgTs);
    void findByTeacher(long userId);
    void findByMobile(String mobile);
    void inviteByMobile(String mobile, Long childUserId);
    List<TSClassCourse> findByTeacherCache(long userId);
    List<TSClassMember> findClassMembersCached(long classRoomId);
    void findClassMembers(TSClassRoom classRoom, long maxid);
    /**
     * add and teacherBind take the teacher id separately from the ClassRoomForm, even though the
     * form has a teacherId field of its own.
     */
    void add(Long teacherId, ClassRoomForm classRoomForm);
    void teacherBind(Long teacherId, ClassRoomForm classRoomForm);
    void studentBind(long userId, String idNo);
    void mergeFromServerItem(TSClassRoom localItem, TSClassRoom serverItem);
    void studentQuit(TSClassMember classMember);
    void teacherQuit(TSClassCourse classCourse);
}
