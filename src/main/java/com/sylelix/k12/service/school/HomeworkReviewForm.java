/*
 * Holds the ids that say who reviews which homework and for whom, plus an int badge, a roleKind
 * and body text. All ids are long primitives, so an id left unset reads as zero rather than null.
 */
package com.sylelix.k12.service.school;

/**
 * A review (badge and words) of a student's homework.
 */
public class HomeworkReviewForm {

    private long memberId;
    private long homeworkId;
    /**
     * Two separate target ids are held, toStudentId and toUserId; nothing in this class keeps them
     * consistent with each other.
     */
    private long toStudentId;
    private long toUserId;
    private int badge;
    private int roleKind;
    private String body;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public long getToStudentId() {
        return toStudentId;
    }

    public void setToStudentId(long toStudentId) {
        this.toStudentId = toStudentId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getRoleKind() {
        return roleKind;
    }

    public void setRoleKind(int roleKind) {
        this.roleKind = roleKind;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
