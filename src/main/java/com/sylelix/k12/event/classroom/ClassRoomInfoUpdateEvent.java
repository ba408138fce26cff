/*
 * Result of updating a classroom's info, keyed by id. It carries either a success flag or an API
 * error or exception.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class ClassRoomInfoUpdateEvent extends AppBaseEvent {

    private boolean success;
    private long id;

    public ClassRoomInfoUpdateEvent(long id, boolean success) {
        this.success = success;
        this.id = id;
    }

    /**
     * The error forms leave id 0 and success false.
     */
    public ClassRoomInfoUpdateEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassRoomInfoUpdateEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public long getId() {
        return id;
    }

    /**
     * Equality uses only the id, so a success and a failure for the same id are equal. Error
     * events also equal one another, since both ids are 0.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ClassRoomInfoUpdateEvent) {
            ClassRoomInfoUpdateEvent event = (ClassRoomInfoUpdateEvent) o;
            return getId() == event.getId();
        }
        return false;
    }

    @Override
    public String toString() {
        // Appends the base event's text after a space.
        return "ClassRoomInfoUpdateEvent{" +
                "id=" + id +
                ", success=" + success +
                '}' + " " + super.toString();
    }
}
