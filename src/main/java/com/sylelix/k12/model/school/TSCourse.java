/*
 * Holds a course record and builds it from a PCourse protobuf message. parseFrom turns bytes into
 * a PCourse and passes it to createFrom, which copies each of the thirteen fields through its
 * setter. When the bytes do not parse, the error is logged and null is returned instead of an
 * exception, so every caller of parseFrom must check for null. Because protobuf getters fall back
 * to 0 or an empty string, a course built by createFrom never has null courseNo or name, even when
 * the message left them out.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import com.sylelix.k12.protobuf.school.PCourse;

import timber.log.Timber;

/**
 * A course taught in a school year.
 */
public class TSCourse {

    private long id;
    private String courseNo;
    /**
     * An int, while teacherId and userId are longs; values are copied from the message with no
     * widening or check.
     */
    private int schoolId;
    private int schoolYear;
    private long teacherId;
    private String name;
    /**
     * createAt and updateAt are copied as raw longs; this class neither converts them to dates nor
     * compares them.
     */
    private long createAt;
    private long updateAt;
    /**
     * A stored count taken from the message, not worked out from any student list.
     */
    private int totalStudent;
    private int typeId;
    /**
     * Copied straight from the message as a long, like the other ids.
     */
    private long introlAudio;
    private long userId;
    private int catalogId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(String courseNo) {
        this.courseNo = courseNo;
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

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getTotalStudent() {
        return totalStudent;
    }

    public void setTotalStudent(int totalStudent) {
        this.totalStudent = totalStudent;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public long getIntrolAudio() {
        return introlAudio;
    }

    public void setIntrolAudio(long introlAudio) {
        this.introlAudio = introlAudio;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * On malformed input only the log records the failure; the returned null is the caller's sole
     * signal.
     */
    public static TSCourse parseFrom(ByteString byteString) {
        // Null when the bytes are not a valid PCourse; the error is only logged.
        TSCourse item = null;
        try {
            item = createFrom(PCourse.parseFrom(byteString));
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "TSCourse parse Error");
        }
        return item;
    }

    /**
     * Copies every field declared in this class, so after this call the object matches the message
     * field for field. A field added to both TSCourse and PCourse needs its own line here, or it
     * stays at its Java default.
     */
    public static TSCourse createFrom(PCourse pbobj) {
        TSCourse item = new TSCourse();
        item.setId(pbobj.getId());
        item.setCourseNo(pbobj.getCourseNo());
        item.setSchoolId(pbobj.getSchoolId());
        item.setSchoolYear(pbobj.getSchoolYear());
        item.setTeacherId(pbobj.getTeacherId());
        item.setName(pbobj.getName());
        item.setCreateAt(pbobj.getCreateAt());
        item.setUpdateAt(pbobj.getUpdateAt());
        item.setTotalStudent(pbobj.getTotalStudent());
        item.setTypeId(pbobj.getTypeId());
        item.setIntrolAudio(pbobj.getIntrolAudio());
        item.setUserId(pbobj.getUserId());
        // catalogId is an int, as are TSCatalog's ids, though this class never looks it up.
        item.setCatalogId(pbobj.getCatalogId());

        return item;
    }
}
