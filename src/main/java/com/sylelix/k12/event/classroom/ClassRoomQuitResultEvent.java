/*
 * Result of leaving a classroom. It holds either an error or a success flag, a student flag and
 * the classroom id.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class ClassRoomQuitResultEvent extends AppBaseEvent {

    private long classRomId;
    private boolean success;
    private boolean student;

    /**
     * The error forms leave both flags false and the id 0.
     */
    public ClassRoomQuitResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassRoomQuitResultEvent(Exception exception) {
        super(exception);
    }

    public ClassRoomQuitResultEvent(boolean success, boolean student, long classRomId){
        this.success = success;
        this.student = student;
        this.classRomId = classRomId;
    }

    public boolean isStudent() {
        return student;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getClassRomId() {
        return classRomId;
    }

    @Override
    public String toString() {
        // Shows both flags but not the classroom id.
        return "ClassRoomQuitResultEvent{" +
                ", success=" + success +
                ", student=" + student +
                '}';
    }
}
