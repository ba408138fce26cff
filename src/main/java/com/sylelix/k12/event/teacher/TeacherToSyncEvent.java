/*
 * Carries a classroom id and a ts value, both fixed at construction with no setters, and toString
 * shows both.
 */
package com.sylelix.k12.event.teacher;

import com.ixvovik.sdk.event.AppBaseEvent;

public class TeacherToSyncEvent extends AppBaseEvent {
    private long classRoomId;
    private long ts;

    public TeacherToSyncEvent(long classRoomId, long ts) {
        this.classRoomId = classRoomId;
        this.ts = ts;
    }

    public long getClassRoomId() {
        return classRoomId;
    }

    public long getTs() {
        return ts;
    }

    @Override
    public String toString() {
        return "TeacherToSyncEvent{" +
                "classRoomId=" + classRoomId +
                ", ts=" + ts +
                '}';
    }
}
