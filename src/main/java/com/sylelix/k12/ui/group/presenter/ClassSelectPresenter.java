/*
 * Holds one selected TSClassCourse, null until set, read and written through its two accessors.
 */
package com.sylelix.k12.ui.group.presenter;

import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.ui.BasePresenter;

public class ClassSelectPresenter extends BasePresenter {

    private TSClassCourse classCourse;


    public TSClassCourse getClassCourse() {
        return classCourse;
    }

    public void setClassCourse(TSClassCourse classCourse) {
        this.classCourse = classCourse;
    }
}
