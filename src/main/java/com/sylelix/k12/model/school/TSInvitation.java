/*
 * Holds one class invitation and builds it from its protobuf form. parseFrom decodes raw bytes
 * into PInvitation and passes it to createFrom, which copies the scalar fields, converts the two
 * unix timestamps to Date through EpochTime, and builds the nested classroom and teacher only when
 * the message carries them.
 */
package com.sylelix.k12.model.school;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PInvitation;
import com.sylelix.k12.util.EpochTime;

import java.util.Date;

import timber.log.Timber;

public class TSInvitation {

    private long id;
    private long classRoomId;
    private long teacherId;

    /**
     * Kept as int, unlike the long ids beside it.
     */
    private int schoolId;
    /**
     * createAt and lastViewAt hold Date values, converted from the protobuf's unix time in
     * createFrom.
     */
    private Date createAt;
    private int totalView;
    private Date lastViewAt;

    private String mobile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getTotalView() {
        return totalView;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    public Date getLastViewAt() {
        return lastViewAt;
    }

    public void setLastViewAt(Date lastViewAt) {
        this.lastViewAt = lastViewAt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stays null unless the protobuf message had a classroom; the teacher field below follows the
     * same rule.
     */
    private TSClassRoom classRoom;

    public void setClassRoom(TSClassRoom classRoom){
        this.classRoom = classRoom;
    }

    private TSPerson teacher;

    public void setTeacher(TSPerson teacher){
        this.teacher = teacher;
    }

    /**
     * Returns null when the bytes are not a valid PInvitation; the error is logged and not
     * rethrown, so callers must check for null.
     */
    public static TSInvitation parseFrom(ByteString byteString){

        TSInvitation item = null;
        try {
            PInvitation pbobj = PInvitation.parseFrom(byteString);
            item = TSInvitation.createFrom(pbobj);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }

        return item;
    }

    public static TSInvitation createFrom(PInvitation pbobj) {

        TSInvitation item = new TSInvitation();
        item.setId(pbobj.getId());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setTeacherId(pbobj.getTeacherId());
        item.setSchoolId(pbobj.getSchoolId());
        item.setCreateAt(EpochTime.fromUnix(pbobj.getCreateAt()));
        item.setTotalView(pbobj.getTotalView());
        item.setLastViewAt(EpochTime.fromUnix(pbobj.getLastViewAt()));
        item.setMobile(pbobj.getMobile());

        // The has checks matter because a protobuf getter for an absent message field returns a
        // default instance, which would otherwise become an empty classroom or teacher.
        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasTeacher()) {
            item.setTeacher(TSPerson.createFrom(pbobj.getTeacher()));
        }

        return item;
    }

}
