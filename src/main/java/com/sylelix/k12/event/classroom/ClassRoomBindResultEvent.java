/*
 * Outcome of binding to a classroom, in one of four shapes: an API error, an exception, a success
 * flag with the class member, or an exists flag with success forced false.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassMember;

public class ClassRoomBindResultEvent extends AppBaseEvent {

    private TSClassMember classMember;
    private boolean success;
    private boolean exists;

    /**
     * The error forms leave success and exists false and classMember null.
     */
    public ClassRoomBindResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassRoomBindResultEvent(Exception exception) {
        super(exception);
    }

    public ClassRoomBindResultEvent(boolean success, TSClassMember classMember) {
        this.success = success;
        this.classMember = classMember;
    }

    /**
     * With true, isExists returns true while isSuccess stays false. In either case classMember is
     * null.
     */
    public ClassRoomBindResultEvent(boolean exists) {
        this.exists = exists;
        this.success = false;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isSuccess() {
        return success;
    }

    public TSClassMember getClassMember() {
        return classMember;
    }

    @Override
    public String toString() {
        // Prints all three fields but not the base error state.
        return "ClassRoomBindResultEvent{" +
                "classMember=" + classMember +
                ", success=" + success +
                ", exists=" + exists +
                '}';
    }
}
