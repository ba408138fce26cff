/*
 * Reports the result of loading teachers. Failures go to AppBaseEvent as an ApiError or Exception
 * and leave list null, while the fromRealm constructor creates an empty mutable list for the
 * producer to fill via getList.
 */
package com.sylelix.k12.event.teacher;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSTeacher;

import java.util.ArrayList;
import java.util.List;

public class TeacherListResultEvent extends AppBaseEvent {
    private boolean fromRealm;
    private List<TSTeacher> list;

    public TeacherListResultEvent(ApiError error) {
        super(error);
    }

    public TeacherListResultEvent(Exception e) {
        super(e);
    }

    public TeacherListResultEvent(boolean fromRealm) {
        this.fromRealm = fromRealm;
        this.list = new ArrayList<>();
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    /**
     * Returns the list held by the event itself, so items a caller adds show up in this event and
     * in its toString.
     */
    public List<TSTeacher> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "TeacherListResultEvent{" +
                "fromRealm=" + fromRealm +
                ", list=" + list +
                '}';
    }
}
