/*
 * Asks for a member sync of one classroom, carrying its id and a ts value. Both are fixed at
 * construction and have no setters.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 班级成员同步事件类
 */
public class ClassMemberToSyncEvent extends AppBaseEvent {

    private long classRoomId;
    private long ts;

    public ClassMemberToSyncEvent(long classRoomId, long ts) {
        this.classRoomId = classRoomId;
        this.ts = ts;
    }

    public long getClassRoomId() {
        return classRoomId;
    }

    public long getTs() {
        return ts;
    }
}
