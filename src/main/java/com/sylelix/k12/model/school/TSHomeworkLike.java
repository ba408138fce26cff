/*
 * Holds one like on a homework and builds it from the PHomeworkLike protobuf message. parseFrom
 * decodes raw bytes and hands the message to createFrom, which copies each scalar field across and
 * converts the nested person only when the message carries one.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PHomeworkLike;

import timber.log.Timber;

public class TSHomeworkLike {

    private long id;

    private long homeworkId;

    private long memberId;

    private long userId;

    private long toUserId;

    private long toStudentId;

    private int userKind;

    private long createAt;

    /**
     * Set by createFrom only when the message has a person, and by TSHomeworkLikeMapper from
     * userId; it has no column in the like table.
     */
    private TSPerson person;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public long getToStudentId() {
        return toStudentId;
    }

    public void setToStudentId(long toStudentId) {
        this.toStudentId = toStudentId;
    }

    public int getUserKind() {
        return userKind;
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }

    /**
     * Logs and returns null when the bytes are not a valid PHomeworkLike, so callers must check
     * for null.
     */
    public static TSHomeworkLike parseFrom(ByteString data) {
        TSHomeworkLike item = null;
        try {
            PHomeworkLike pbobj = PHomeworkLike.parseFrom(data);
            item = createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }
        return item;
    }

    /**
     * Without a person in the message the field stays null.
     */
    public static TSHomeworkLike createFrom(PHomeworkLike pbobj) {
        TSHomeworkLike item = new TSHomeworkLike();
        item.setId(pbobj.getId());
        item.setHomeworkId(pbobj.getHomeworkId());
        item.setMemberId(pbobj.getMemberId());
        item.setUserId(pbobj.getUserId());
        item.setToUserId(pbobj.getToUserId());
        item.setToStudentId(pbobj.getToStudentId());
        item.setUserKind(pbobj.getUserKind());
        item.setCreateAt(pbobj.getCreateAt());
        if (pbobj.hasPerson()) {
            item.setPerson(TSPerson.createFrom(pbobj.getPerson()));
        }
        return item;
    }

}
