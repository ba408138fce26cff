/*
 * Holds one teacher record in memory, built from a PTeacher protobuf message. createFrom copies
 * the eight scalar fields, then attaches the person, classroom and course only when the message
 * carries them. TSTeacherMapper stores the scalar fields as a row and reloads the person by
 * userId, while classroom and course are set only through this class's setters.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PTeacher;

import timber.log.Timber;

/**
 * 教师
 */
public class TSTeacher {
    /**
     * Related objects are filled by createFrom only when present in the message, and none of them
     * is written into the teacher row.
     */
    private TSPerson user;
    private TSClassRoom classRoom;
    private TSCourse course;
    /**
     * 教师ID
     */
    private long id;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 编号
     */
    private String teacherNo;
    /**
     * 学校ID
     */
    private int schoolId;
    /**
     * 学年
     */
    private int schoolYear;
    /**
     * 创建时间
     */
    private long createAt;
    /**
     * 更新时间
     */
    private long updateAt;
    /**
     * 状态ID
     */
    private int statusId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTeacherNo() {
        return teacherNo;
    }

    public void setTeacherNo(String teacherNo) {
        this.teacherNo = teacherNo;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(int schoolYear) {
        this.schoolYear = schoolYear;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public TSPerson getUser() {
        return user;
    }

    public void setUser(TSPerson user) {
        this.user = user;
    }

    /**
     * Unlike the student version, stores only the object, copying no name or idNo, so null is
     * accepted.
     */
    public void setClassRoom(TSClassRoom classRoom) {
        this.classRoom = classRoom;
    }

    public void setCourse(TSCourse course) {
        this.course = course;
    }

    /**
     * Returns null, after logging, when the bytes are not a valid PTeacher, so callers must handle
     * null.
     */
    public static TSTeacher parseFrom(ByteString bytes) {
        TSTeacher item = null;
        try {
            PTeacher pobj = PTeacher.parseFrom(bytes);
            item = createFrom(pobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error");
        }
        return item;
    }

    /**
     * A message without user, classroom or course leaves that field null, and scalar fields unset
     * in the message arrive as protobuf defaults such as 0 or an empty string.
     */
    public static TSTeacher createFrom(PTeacher pbobj) {
        TSTeacher item = new TSTeacher();
        item.setId(pbobj.getId());
        item.setUserId(pbobj.getUserId());
        item.setTeacherNo(pbobj.getTeacherNo());
        item.setSchoolId(pbobj.getSchoolId());
        item.setSchoolYear(pbobj.getSchoolYear());
        item.setCreateAt(pbobj.getCreateAt());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setStatusId(pbobj.getStatusId());
        //关联对象
        if (pbobj.hasUser()) {
            item.setUser(TSPerson.createFrom(pbobj.getUser()));
        }
        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasCourse()) {
            item.setCourse(TSCourse.createFrom(pbobj.getCourse()));
        }
        return item;
    }

}
