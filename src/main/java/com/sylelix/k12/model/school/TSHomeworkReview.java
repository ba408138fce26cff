/*
 * Holds one homework review as decoded from a protobuf PHomeworkReview message: scalar fields with
 * getters and setters, plus an optional attached TSPerson. parseFrom decodes raw bytes and passes
 * the message to createFrom, which copies each field across.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PHomeworkReview;

import timber.log.Timber;

public class TSHomeworkReview {
    private long id;
    private long userId;
    private long homeworkMemberId;
    private long homeworkId;
    private int userKind;
    private int badge;
    private String body;
    private int addAt;
    private long toUserId;
    private long toStudentId;
    private int roleKind;
    private int updateAt;
    private int sortOrder;
    /**
     * createFrom fills this from the message's roleTitle field.
     */
    private String roleTilte;
    private int ifDeleted;


    /**
     * Not one of the scalar fields. It is set only when the message carries a person and otherwise
     * stays null.
     */
    private TSPerson person;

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

    public long getHomeworkMemberId() {
        return homeworkMemberId;
    }

    public void setHomeworkMemberId(long homeworkMemberId) {
        this.homeworkMemberId = homeworkMemberId;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getUserKind() {
        return userKind;
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getAddAt() {
        return addAt;
    }

    public void setAddAt(int addAt) {
        this.addAt = addAt;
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

    public int getRoleKind() {
        return roleKind;
    }

    public void setRoleKind(int roleKind) {
        this.roleKind = roleKind;
    }

    public int getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(int updateAt) {
        this.updateAt = updateAt;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getRoleTilte() {
        return roleTilte;
    }

    public void setRoleTilte(String roleTilte) {
        this.roleTilte = roleTilte;
    }

    public int getIfDeleted() {
        return ifDeleted;
    }

    public void setIfDeleted(int ifDeleted) {
        this.ifDeleted = ifDeleted;
    }

    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }

    /**
     * Returns null when the bytes are not a valid PHomeworkReview. The parse error is logged
     * through Timber rather than rethrown, so callers must check for null.
     */
    public static TSHomeworkReview parseFrom(ByteString byteString) {
        TSHomeworkReview item = null;
        try {
            PHomeworkReview pbobj = PHomeworkReview.parseFrom(byteString);
            item = TSHomeworkReview.createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }
        return item;
    }

    /**
     * Copies each field one-for-one, except that the message's memberId becomes homeworkMemberId
     * and roleTitle becomes roleTilte. The pbobj must be non-null, since it is read straight away.
     */
    public static TSHomeworkReview createFrom(PHomeworkReview pbobj) {
        TSHomeworkReview item = new TSHomeworkReview();
        item.setId(pbobj.getId());
        item.setAddAt(pbobj.getAddAt());
        item.setBadge(pbobj.getBadge());
        item.setBody(pbobj.getBody());
        item.setHomeworkId(pbobj.getHomeworkId());
        item.setIfDeleted(pbobj.getIfDeleted());
        item.setHomeworkMemberId(pbobj.getMemberId());
        item.setRoleKind(pbobj.getRoleKind());
        item.setRoleTilte(pbobj.getRoleTitle());
        item.setSortOrder(pbobj.getSortOrder());
        item.setToStudentId(pbobj.getToStudentId());
        item.setToUserId(pbobj.getToUserId());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setUserId(pbobj.getUserId());
        item.setUserKind(pbobj.getUserKind());

        // hasPerson guards the nested message. A review without a person therefore keeps person
        // null, instead of getting a TSPerson built from the message's default values.
        if (pbobj.hasPerson()) {
            item.setPerson(TSPerson.createFrom(pbobj.getPerson()));
        }
        return item;
    }
}
