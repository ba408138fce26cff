/*
 * Holds one class-course record that links a class room, a course, a school year, a teacher and a
 * user, plus optional nested course, class room, school, person and teacher objects. parseFrom
 * decodes protobuf bytes into a PClassCourse and hands it to createFrom. createFrom copies the
 * scalar fields and builds each nested object only when the message carries it. A mapper stores
 * the scalar fields as a table row. getDataIndexKeyValue supplies the data index key from the
 * nested person's code.
 */
package com.sylelix.k12.model.school;

import com.ixvovik.sdk.DataIndexBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.protobuf.school.PClassCourse;

import timber.log.Timber;

public class TSClassCourse implements DataIndexBuilder.DataIndex {

    /**
     * createFrom does not fill this field, so it stays 0 unless it is set directly or read back
     * from a stored row, where it is the last column.
     */
    private int catalogId;

    private long id;
    private long classRoomId;
    private long courseId;
    private String courseName;
    private int schoolYear;
    private long chatId;
    private long teacherId;
    private int ifHead;
    private long userId;
    private long createAt;
    private int schoolId;

    /**
     * These nested objects stay null unless createFrom finds them in the message or a mapper
     * attaches them; none of them is stored in this class's own table row.
     */
    private TSCourse course;
    private TSClassRoom classRoom;
    private TSSchool school;
    private TSPerson person;
    private TSTeacher teacher;

    private String dataIndexKeyValue;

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

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(int schoolYear) {
        this.schoolYear = schoolYear;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public int getIfHead() {
        return ifHead;
    }

    public void setIfHead(int ifHead) {
        this.ifHead = ifHead;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public TSCourse getCourse() {
        return course;
    }

    public void setCourse(TSCourse course) {
        // Besides holding the course, this copies the course's name into courseName so the stored
        // name column matches it. Passing null clears the reference but keeps the previous
        // courseName.
        this.course = course;
        if (course != null) {
            setCourseName(course.getName());
        }
    }

    public TSClassRoom getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(TSClassRoom classRoom) {
        this.classRoom = classRoom;
    }

    public TSSchool getSchool() {
        return school;
    }

    public void setSchool(TSSchool school) {
        this.school = school;
    }

    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }

    public TSTeacher getTeacher() {
        return teacher;
    }

    public void setTeacher(TSTeacher teacher) {
        this.teacher = teacher;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Returns null instead of throwing when the bytes are not a valid PClassCourse. The error is
     * only logged, so callers must check for null before use.
     */
    public static TSClassCourse parseFrom(ByteString bytes) {
        TSClassCourse obj = null;
        try {
            final PClassCourse pbobj = PClassCourse.parseFrom(bytes);

            obj = createFrom(pbobj);

        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "parse Error.");
        }
        return obj;
    }

    /**
     * Builds a new object on each call. catalogId is not copied and stays 0.
     */
    public static TSClassCourse createFrom(PClassCourse pbobj) {

        TSClassCourse item = new TSClassCourse();

        item.setId(pbobj.getId());
        item.setClassRoomId(pbobj.getClassRoomId());
        item.setCourseId(pbobj.getCourseId());
        item.setSchoolYear(pbobj.getSchoolYear());
        item.setChatId(pbobj.getChatId());
        item.setTeacherId(pbobj.getTeacherId());
        item.setIfHead(pbobj.getIfHead());
        item.setUserId(pbobj.getUserId());
        item.setCreateAt(pbobj.getCreateAt());
        item.setSchoolId(pbobj.getSchoolId());

        // Each has-check keeps an absent sub-message from becoming an object built from default
        // values; setCourse also fills courseName from the nested course.
        if (pbobj.hasCourse()) {
            item.setCourse(TSCourse.createFrom(pbobj.getCourse()));
        }
        if (pbobj.hasClassRoom()) {
            item.setClassRoom(TSClassRoom.createFrom(pbobj.getClassRoom()));
        }
        if (pbobj.hasSchool()) {
            item.setSchool(TSSchool.createFrom(pbobj.getSchool()));
        }
        if (pbobj.hasPerson()) {
            item.setPerson(TSPerson.createFrom(pbobj.getPerson()));
        }
        // This runs after the scalar copy, so the nested teacher's id overrides teacherId. For
        // example, a message with teacherId 5 and a teacher whose id is 7 yields teacherId 7.
        if (pbobj.hasTeacher()) {
            item.setTeacher(TSTeacher.createFrom(pbobj.getTeacher()));
            item.setTeacherId(item.getTeacher().getId());
        }


        return item;
    }

    @Override
    public String getDataIndexKeyValue() {
        // Requires a person to be attached; when person is null this call throws
        // NullPointerException.
        return this.getPerson().getChsCode();
    }

    @Override
    public String toString() {
        return "TSClassCourse{" +
                "catalogId=" + catalogId +
                ", id=" + id +
                ", classRoomId=" + classRoomId +
                ", courseId=" + courseId +
                ", courseName='" + courseName + '\'' +
                ", schoolYear=" + schoolYear +
                ", chatId=" + chatId +
                ", teacherId=" + teacherId +
                ", ifHead=" + ifHead +
                ", userId=" + userId +
                ", createAt=" + createAt +
                ", schoolId=" + schoolId +
                ", course=" + course +
                ", classRoom=" + classRoom +
                ", school=" + school +
                ", person=" + person +
                ", teacher=" + teacher +
                ", dataIndexKeyValue='" + dataIndexKeyValue + '\'' +
                '}';
    }
}
