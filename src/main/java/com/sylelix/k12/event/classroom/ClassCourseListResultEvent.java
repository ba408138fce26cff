/*
 * Result of loading class courses. An error form is built from an ApiError or an exception, and a
 * data form holds the fromRealm flag, a list and a maxid. The error constructors leave the list
 * null and maxid 0, so readers must check the list before using it.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassCourse;

import java.util.ArrayList;
import java.util.List;

public class ClassCourseListResultEvent extends AppBaseEvent {

    private boolean fromRealm;
    private List<TSClassCourse> list;
    private long maxid;

    public ClassCourseListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassCourseListResultEvent(Exception exception) {
        super(exception);
    }

    /**
     * Starts with an empty mutable list and maxid 0.
     */
    public ClassCourseListResultEvent(boolean fromRealm) {
        this.fromRealm = fromRealm;
        this.list = new ArrayList<>();
    }

    /**
     * Stores the given list as is, so a null argument makes getList return null.
     */
    public ClassCourseListResultEvent(boolean fromRealm, List<TSClassCourse> list, long maxid) {
        this.fromRealm = fromRealm;
        this.list = list;
        this.maxid = maxid;
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public List<TSClassCourse> getList() {
        return list;
    }

    public long getMaxid() {
        return maxid;
    }

    @Override
    public String toString() {
        // Prints every element of the list, not only its size.
        return "ClassCourseListResultEvent{" +
                "fromRealm=" + fromRealm +
                ", list=" + list +
                ", maxid=" + maxid +
                '}';
    }
}
