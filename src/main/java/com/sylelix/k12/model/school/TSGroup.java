/*
 * Holds one group record of a school and builds it from the protobuf PGroup message. parseFrom
 * decodes bytes into a PGroup and hands it to createFrom, which copies every scalar field and
 * converts the nested class room, teacher and leader messages only when they are present. update
 * merges a subset of editable fields from a newer copy into this instance. TSGroupMapper stores
 * the scalar fields and re-attaches the three nested objects by id after loading.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PGroup;

import timber.log.Timber;

public class TSGroup {

    private long id;

    private long schoolId;

    private long classRoomId;

    private long teacherId;

    private String title;

    private String remark;

    private long createAt;

    private int totalMember;

    private long userId;

    /**
     * Not stored in the group row; set by createFrom when the message carries a class room, or
     * looked up from classRoomId by TSGroupMapper.
     */
    private TSClassRoom classRoom;

    /**
     * Like classRoom, a reference that is not stored with the group; the mapper fills it from the
     * persons table keyed by userId.
     */
    private TSPerson teacher;

    private int batchNo;

    private int groupNo;

    private long leaderUserId;

    /**
     * Reference that is not stored with the group; the mapper resolves it from leaderUserId.
     */
    private TSPerson leaderUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public long getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(long classRoomId) {
        this.classRoomId = classRoomId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public TSClassRoom getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(TSClassRoom classRoom) {
        this.classRoom = classRoom;
    }

    public TSPerson getTeacher() {
        return teacher;
    }

    public void setTeacher(TSPerson teacher) {
        this.teacher = teacher;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public long getLeaderUserId() {
        return leaderUserId;
    }

    public void setLeaderUserId(long leaderUserId) {
        this.leaderUserId = leaderUserId;
    }

    public TSPerson getLeaderUser() {
        return leaderUser;
    }

    public void setLeaderUser(TSPerson leaderUser) {
        this.leaderUser = leaderUser;
    }

    /**
     * Returns null instead of throwing when the bytes are not a valid PGroup. The error is only
     * logged, so callers must check for null.
     */
    public static TSGroup parseFrom(ByteString byteString) {
        TSGroup item = null;
        try {
            PGroup pbobj = PGroup.parseFrom(byteString);
            item = createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }

        return item;
    }

    /**
     * Protobuf scalar getters return defaults such as 0 or an empty string when a field is unset,
     * so these setters always run. Nested objects stay null unless the has-check passes, which
     * keeps an absent message distinct from an empty one.
     */
    public static TSGroup createFrom(PGroup pbobj) {
        TSGroup item = new TSGroup();
        item.setId(pbobj.getId());
        item.setSchoolId(pbobj.getSchoolId());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setTeacherId(pbobj.getTeacherId());
        item.setTitle(pbobj.getTitle());
        item.setRemark(pbobj.getRemark());
        item.setCreateAt(pbobj.getCreateAt());
        item.setTotalMember(pbobj.getTotalMember());
        item.setUserId(pbobj.getUserId());
        item.setBatchNo(pbobj.getBatchNo());
        item.setGroupNo(pbobj.getGroupNo());
        item.setLeaderUserId(pbobj.getLeaderUserId());

        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasTeacher()) {
            item.setTeacher(TSPerson.createFrom(pbobj.getTeacher()));
        }
        if (pbobj.hasLeaderUser()) {
            item.setLeaderUser(TSPerson.createFrom(pbobj.getLeaderUser()));
        }

        return item;
    }

    /**
     * Copies only title, remark, classRoomId, leaderUser, leaderUserId and totalMember; id,
     * school, teacher, creation time, batch and the classRoom object keep their values. The leader
     * TSPerson reference is shared with another rather than copied, and classRoom is not reloaded
     * to match the new classRoomId.
     */
    public void update(TSGroup another) {
        setTitle(another.getTitle());
        setRemark(another.getRemark());
        setClassRoomId(another.getClassRoomId());
        setLeaderUser(another.getLeaderUser());
        setLeaderUserId(another.getLeaderUserId());
        setTotalMember(another.getTotalMember());
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }
}
