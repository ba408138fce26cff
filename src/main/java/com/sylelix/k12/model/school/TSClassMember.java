/*
 * Holds one class membership record that links a class room, a student, a family and a user, plus
 * optional nested class room, person, parent and student objects and two local flags not taken
 * from the message. parseFrom decodes protobuf bytes and passes the message to createFrom.
 * createFrom copies the scalar fields, builds the nested objects present in the message and ties
 * the student to the member's person and class room.
 */
package com.sylelix.k12.model.school;

import com.ixvovik.sdk.DataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.protobuf.school.PClassMember;

import timber.log.Timber;

public class TSClassMember implements DataIndexBuilder.DataIndex {

    /**
     * Starts true and is not filled by createFrom; only setEnabled changes it. checked below
     * likewise starts false.
     */
    private boolean enabled=true;

    private boolean checked;


    private long id;
    private long classRoomId;
    private long studentId;
    private int statusId;
    private long createAt;
    private long quitAt;
    private long familyId;
    private int badge;
    private long userId;
    private TSClassRoom classRoom;
    private TSPerson person;

    /**
     * Kept separate from person; setting it through setParent also updates parentId.
     */
    private TSPerson parent;

    /**
     * createFrom does not copy this. It gets a value only through setParent with a non-null
     * parent, or through setParentId.
     */
    private long parentId;


    private TSStudent student;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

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

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getQuitAt() {
        return quitAt;
    }

    public void setQuitAt(long quitAt) {
        this.quitAt = quitAt;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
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

    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }

    public TSPerson getParent() {
        return parent;
    }

    public void setParent(TSPerson parent) {
        // Copies the parent's id into parentId. A null parent clears the reference but keeps the
        // previous parentId.
        this.parent = parent;
        if(parent!=null) {
            parentId=parent.getId();
        }
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public TSStudent getStudent() {
        return student;
    }

    public void setStudent(TSStudent student) {
        this.student = student;
    }

    /**
     * Returns null when the bytes are not a valid PClassMember; the error is only logged, so
     * callers must check for null.
     */
    public static TSClassMember parseFrom(ByteString bytes) {
        TSClassMember obj = null;
        try {
            final PClassMember pbobj = PClassMember.parseFrom(bytes);

            obj = createFrom(pbobj);

        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }
        return obj;
    }

    public static TSClassMember createFrom(PClassMember pbobj) {

        TSClassMember item = new TSClassMember();

        item.setId(pbobj.getId());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setStudentId(pbobj.getStudentId());
        item.setStatusId(pbobj.getStatusId());
        item.setCreateAt(pbobj.getCreateAt());
        item.setQuitAt(pbobj.getQuitAt());
        item.setFamilyId(pbobj.getFamilyId());
        item.setBadge(pbobj.getBadge());
        item.setUserId(pbobj.getUserId());

        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasPerson()) {
            item.setPerson(TSPerson.createFrom(pbobj.getPerson()));
        }

        if (pbobj.hasParent()) {
            item.setParent(TSPerson.createFrom(pbobj.getParent()));
        }

        // This must come after the class room and person are set, because the student's user and
        // class room point at the member's objects. Those are null when the message has no person
        // or class room.
        if (pbobj.hasStudent()) {
            item.setStudent(TSStudent.createFrom(pbobj.getStudent()));
            item.getStudent().setUser(item.getPerson());
            item.getStudent().setClassRoom(item.getClassRoom());
        }

        return item;
    }

    @Override
    public String getDataIndexKeyValue() {
        // Requires person to be set; otherwise this call throws NullPointerException.
        return this.getPerson().getChsCode();
    }
}
