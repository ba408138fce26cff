/*
 * Result of a classroom info lookup. It holds either an error from an ApiError or an exception, or
 * a classroom with its fromRealm flag.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassRoom;

/**
 * 查班级信息
 */
public class ClassRoomInfoResultEvent extends AppBaseEvent {

    private boolean fromRealm;

    private TSClassRoom classRoom;

    /**
     * The error forms leave classRoom null and fromRealm false.
     */
    public ClassRoomInfoResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassRoomInfoResultEvent(Exception exception) {
        super(exception);
    }

    public ClassRoomInfoResultEvent(boolean fromRealm, TSClassRoom classRoom) {
        this.fromRealm = fromRealm;
        this.classRoom = classRoom;
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public TSClassRoom getClassRoom() {
        return classRoom;
    }
}
