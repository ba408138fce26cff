/*
 * Outcome of adding a classroom, in one of four shapes: an API error, an exception, a success flag
 * with the class course, or an exists flag with success forced false.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassCourse;

public class ClassRoomAddResultEvent extends AppBaseEvent {
    private TSClassCourse classCourse;
    private boolean success;
    private boolean exists;

    /**
     * The error forms leave success and exists false and classCourse null.
     */
    public ClassRoomAddResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassRoomAddResultEvent(Exception exception) {
        super(exception);
    }

    public ClassRoomAddResultEvent(boolean success, TSClassCourse classCourse) {
        this.success = success;
        this.classCourse = classCourse;
    }

    /**
     * With true, isExists returns true while isSuccess stays false. In either case classCourse is
     * null.
     */
    public ClassRoomAddResultEvent(boolean exists) {
        this.exists = exists;
        this.success = false;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isSuccess() {
        return success;
    }

    public TSClassCourse getClassCourse() {
        return classCourse;
    }

    @Override
    public String toString() {
        // Prints all three fields but not the base event's error state.
        return "ClassRoomAddResultEvent{" +
                "classCourse=" + classCourse +
                ", success=" + success +
                ", exists=" + exists +
                '}';
    }
}
