/*
 * Holds one membership of a person in a group and builds it from the protobuf PGroupMember
 * message. parseFrom decodes bytes and passes the result to createFrom. createFrom copies the
 * scalar fields and converts the nested student and group only when the message carries them. The
 * nested group goes through TSGroup.createFrom and so brings its own nested objects. update merges
 * only the leader flag from a newer copy, and the DataIndex key is taken from the student's code.
 */
package com.sylelix.k12.model.school;

import com.ixvovik.sdk.DataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PGroupMember;

import timber.log.Timber;

public class TSGroupMember implements DataIndexBuilder.DataIndex {

    private long id;

    private long groupId;

    private long studentId;

    private long familyId;

    private long createAt;

    private int ifStudent;

    private long finishAt;

    private int statusId;

    private long userId;

    private long classMemberId;

    /**
     * Set only when the message has a student, or through setStudent; getDataIndexKeyValue depends
     * on it.
     */
    private TSPerson student;

    private TSGroup group;

    private int ifLeader;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getIfStudent() {
        return ifStudent;
    }

    public void setIfStudent(int ifStudent) {
        this.ifStudent = ifStudent;
    }

    public long getFinishAt() {
        return finishAt;
    }

    public void setFinishAt(long finishAt) {
        this.finishAt = finishAt;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getClassMemberId() {
        return classMemberId;
    }

    public void setClassMemberId(long classMemberId) {
        this.classMemberId = classMemberId;
    }

    public TSPerson getStudent() {
        return student;
    }

    public void setStudent(TSPerson student) {
        this.student = student;
    }

    public TSGroup getGroup() {
        return group;
    }

    public void setGroup(TSGroup group) {
        this.group = group;
    }

    public int getIfLeader() {
        return ifLeader;
    }

    public void setIfLeader(int ifLeader) {
        this.ifLeader = ifLeader;
    }

    /**
     * Returns null instead of throwing when the bytes are not a valid PGroupMember, after logging
     * the error.
     */
    public static TSGroupMember parseFrom(ByteString byteString) {
        TSGroupMember item = null;
        try {
            PGroupMember pbobj = PGroupMember.parseFrom(byteString);
            item = createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }

        return item;
    }

    /**
     * Unset scalar fields arrive as protobuf defaults such as 0, so every setter runs. student and
     * group stay null when the message lacks them.
     */
    public static TSGroupMember createFrom(PGroupMember pbobj) {
        TSGroupMember item = new TSGroupMember();
        item.setId(pbobj.getId());
        item.setGroupId(pbobj.getGroupId());
        item.setStudentId(pbobj.getStudentId());
        item.setFamilyId(pbobj.getFamilyId());
        item.setCreateAt(pbobj.getCreateAt());
        item.setIfStudent(pbobj.getIfStudent());
        item.setFinishAt(pbobj.getFinishAt());
        item.setStatusId(pbobj.getStatusId());
        item.setUserId(pbobj.getUserId());
        item.setClassMemberId(pbobj.getClassMemberId());
        item.setIfLeader(pbobj.getIfLeader());

        if (pbobj.hasStudent()) {
            item.setStudent(TSPerson.createFrom(pbobj.getStudent()));
        }
        if (pbobj.hasGroup()) {
            item.setGroup(TSGroup.createFrom(pbobj.getGroup()));
        }

        return item;
    }

    /**
     * Only ifLeader is taken from another; every other field, including statusId and finishAt,
     * keeps its current value.
     */
    public void update(TSGroupMember another) {
        setIfLeader(another.getIfLeader());
    }

    /**
     * Requires a non-null student, otherwise it throws NullPointerException. The key is whatever
     * getChsCode() returns for that person.
     */
    @Override
    public String getDataIndexKeyValue() {
        return getStudent().getChsCode();
    }
}
