/*
 * Result of listing classrooms as class courses. It holds the fromRealm flag and a list, or an
 * error from an ApiError or an exception, which leaves the list null.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassCourse;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomListResultEvent extends AppBaseEvent {

    private boolean fromRealm;

    private List<TSClassCourse> list;

    public ClassRoomListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassRoomListResultEvent(Exception exception) {
        super(exception);
    }

    /**
     * Starts with an empty mutable list.
     */
    public ClassRoomListResultEvent(boolean fromRealm){
        this.fromRealm = fromRealm;
        this.list = new ArrayList<>();
    }

    /**
     * The list is kept as passed, so a null argument gives null from getList.
     */
    public ClassRoomListResultEvent(boolean fromRealm, List<TSClassCourse> list){
        this.fromRealm = fromRealm;
        this.list = list;
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public List<TSClassCourse> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints only the list size, with 0 when the list is null.
        return "ClassRoomListResultEvent{" +
                "fromRealm=" + fromRealm +
                ", list=" + (list == null ? 0 : list.size()) +
                '}';
    }
}
