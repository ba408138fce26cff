/*
 * Holds one student record in memory, built from a PStudent protobuf message and stored as a row
 * by TSStudentMapper. createFrom copies the scalar fields first. It then attaches the person,
 * classroom and school only when the message carries them. Setting a classroom also copies its
 * year name and idNo into two plain string fields, which the mapper persists instead of the
 * classroom object. getClassRoom can later reload that object from classRoomId.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.protobuf.school.PStudent;

import timber.log.Timber;

/**
 * 学生
 */
public class TSStudent {
    //当前绑定班级
    private TSClassRoom classRoom;
    //学生ID
    private long id;
    //学校内编号
    private String studentNo;
    //用户ID(用户表主键)
    private long userId;
    //学校ID(学校表主键)
    private int schoolId;
    //学年
    private int schoolYear;
    //创建时间
    private long createAt;
    //班级ID
    private long classRoomId;
    //更新时间
    private long updateAt;
    //状态
    private int statusId;
    //家庭
    private long familyId;

    //用户信息(状态/和人资料)
    private TSPerson user;
    //班级
    private String classRoomName;
    /**
     * Like classRoomName, this is a copy taken in setClassRoom, so it can be shown and stored
     * without loading the classroom.
     */
    private String classRoomIdNo;
    //学校
    private TSSchool school;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public long getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(long classRoomId) {
        this.classRoomId = classRoomId;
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

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public TSPerson getUser() {
        return user;
    }

    public void setUser(TSPerson user) {
        this.user = user;
    }

    /**
     * Loads the classroom through the shared TSClassRoomMapper instance on first call and caches
     * it, so a null lookup result is queried again on the next call; unlike setClassRoom, this
     * path leaves classRoomName and classRoomIdNo as they were.
     */
    public TSClassRoom getClassRoom() {
        if (classRoom == null) {
            classRoom = TSClassRoomMapper.instance.get(getClassRoomId());
        }
        return classRoom;
    }

    /**
     * Also overwrites the cached name and idNo from the given classroom, so the argument must not
     * be null, since its getters are called at once.
     */
    public void setClassRoom(TSClassRoom classRoom) {
        this.classRoom = classRoom;
        this.classRoomName = classRoom.getYearName();
        this.classRoomIdNo = classRoom.getIdNo();
    }

    /**
     * 主要用于快速的显示信息
     * @return
     */
    public String getClassRoomName() {
        return classRoomName;
    }

    public void setClassRoomName(String classRoomName) {
        this.classRoomName = classRoomName;
    }

    public String getClassRoomIdNo() {
        return classRoomIdNo;
    }

    public void setClassRoomIdNo(String classRoomIdNo) {
        this.classRoomIdNo = classRoomIdNo;
    }

    public TSSchool getSchool() {
        return school;
    }

    public void setSchool(TSSchool school) {
        this.school = school;
    }

    /**
     * Bound only when classRoomId is positive; 0, the value of a new object or a message without
     * that id, means no class.
     */
    public boolean hasBindClass() {
        return classRoomId > 0;
    }

    /**
     * Returns null, after logging, when the bytes are not a valid PStudent, so callers must handle
     * null.
     */
    public static TSStudent parseFrom(ByteString bytes) {
        TSStudent item = null;
        try {
            PStudent pbobj = PStudent.parseFrom(bytes);
            item = createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }
        return item;
    }

    /**
     * Scalars are copied first, then each relation is built only if the message marks it present,
     * so an absent user or school stays null.
     */
    public static TSStudent createFrom(PStudent pbobj) {
        TSStudent item = new TSStudent();
        item.setId(pbobj.getId());
        item.setStudentNo(pbobj.getStudentNo());
        item.setUserId(pbobj.getUserId());
        item.setSchoolId(pbobj.getSchoolId());
        item.setSchoolYear(pbobj.getSchoolYear());
        item.setCreateAt(pbobj.getCreateAt());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setStatusId(pbobj.getStatusId());
        item.setFamilyId(pbobj.getFamilyId());
        //设置关联
        if (pbobj.hasUser()) {
            item.setUser(TSPerson.createFrom(pbobj.getUser()));
        }
        if (pbobj.hasClassRoom()) {
            // Going through setClassRoom rather than a plain field set is what fills classRoomName
            // and classRoomIdNo from the message's classroom.
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasSchool()) {
            item.setSchool(TSSchool.createFrom(pbobj.getSchool()));
        }
        return item;
    }

    @Override
    public String toString() {
        // Prints the classRoom field directly, so an unloaded classroom shows as null and the lazy
        // lookup in getClassRoom is not triggered.
        return "TSStudent{" +
                "classRoom=" + classRoom +
                ", id=" + id +
                ", studentNo='" + studentNo + '\'' +
                ", userId=" + userId +
                ", schoolId=" + schoolId +
                ", schoolYear=" + schoolYear +
                ", createAt=" + createAt +
                ", classRoomId=" + classRoomId +
                ", updateAt=" + updateAt +
                ", statusId=" + statusId +
                ", familyId=" + familyId +
                ", user=" + user +
                ", classRoomName='" + classRoomName + '\'' +
                ", classRoomIdNo='" + classRoomIdNo + '\'' +
                ", school=" + school +
                '}';
    }
}
