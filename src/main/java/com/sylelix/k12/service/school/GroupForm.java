/*
 * Carries the settings passed to TSGroupService.batchAdd. Every field is a primitive, so any field
 * left unset reads as zero rather than null.
 */
package com.sylelix.k12.service.school;

/**
 * Several groups created at once in one class course.
 */
public class GroupForm {

    private long classCourseId;
    private int count;
    /**
     * ifInvite is held as an int rather than a boolean, so any int value can be stored in it.
     */
    private int ifInvite;
    private int schoolId;
    private long teacherId;

    public long getClassCourseId() {
        return classCourseId;
    }

    public void setClassCourseId(long classCourseId) {
        this.classCourseId = classCourseId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIfInvite() {
        return ifInvite;
    }

    public void setIfInvite(int ifInvite) {
        this.ifInvite = ifInvite;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }
}
