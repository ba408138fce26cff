/*
 * Result of a classroom lookup by mobile. It holds class courses with the fromRealm flag, or an
 * error from an ApiError or an exception, which leaves the list null.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassCourse;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomListResultByMobileEvent extends AppBaseEvent {

    private boolean fromRealm;

    private List<TSClassCourse> list;
    public ClassRoomListResultByMobileEvent(ApiError apiError) { super(apiError); }

    public ClassRoomListResultByMobileEvent(Exception exception) { super(exception); }

    /**
     * Starts with an empty mutable list so callers can iterate at once.
     */
    public ClassRoomListResultByMobileEvent(boolean fromRealm){
        this.fromRealm = fromRealm;
        this.list = new ArrayList<>();
    }

    /**
     * The list is stored as passed, so it may be null.
     */
    public ClassRoomListResultByMobileEvent(boolean fromRealm, List<TSClassCourse> list){
        this.fromRealm = fromRealm;
        this.list = list;
    }

    public boolean isFromRealm() { return fromRealm; }

    public List<TSClassCourse> getList() { return list; }

    @Override
    public String toString() {
        // Prints the flag and only the list's size, with 0 for a null list. For example, three
        // courses from realm give fromRealm=true, list=3.
        final StringBuilder sb = new StringBuilder("ClassRoomListResultEvent{");
        sb.append("fromRealm=").append(fromRealm);
        sb.append(", list=").append(list == null ? 0 : list.size());
        sb.append('}');
        return sb.toString();
    }
}
