/*
 * Holds the values for creating a class room or binding a teacher to one; TSClassRoomService's add
 * and teacherBind take it together with a separate teacher id. Nothing is validated, so the int
 * fields read as zero and name, idNo and teacherId as null until they are set.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.GlobalVars;

/**
 * A class room to create, or to join by its idNo.
 */
public class ClassRoomForm {

    private int schoolId;
    private int gradeId;
    private int classNo;
    private int courseId;
    private boolean ifHead;
    private String name;
    private String idNo;
    /**
     * teacherId is a boxed Long, unlike the other ids, so null can be told apart from zero.
     */
    private Long teacherId;
    /**
     * addMode is copied from GlobalVars.AddMode when each form is constructed, and setAddMode can
     * override it for one form only.
     */
    private int addMode = GlobalVars.AddMode;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getClassNo() {
        return classNo;
    }

    public void setClassNo(int classNo) {
        this.classNo = classNo;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isIfHead() {
        return ifHead;
    }

    public void setIfHead(boolean ifHead) {
        this.ifHead = ifHead;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public int getAddMode() {
        return addMode;
    }

    public void setAddMode(int addMode) {
        this.addMode = addMode;
    }
}
