/*
 * Result of listing class members. The error constructors take an ApiError or an exception and
 * leave the list null and fromRealm false. The data constructors record the fromRealm flag and a
 * list.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassMember;

import java.util.ArrayList;
import java.util.List;

public class ClassMemberListResultEvent extends AppBaseEvent {
    private boolean fromRealm;

    private List<TSClassMember> list;

    public ClassMemberListResultEvent(ApiError apiError) {
        super(apiError);
    }

    public ClassMemberListResultEvent(Exception exception) {
        super(exception);
    }

    /**
     * Gives an empty list so that callers can iterate without a null check.
     */
    public ClassMemberListResultEvent(boolean fromRealm) {
        this.fromRealm = fromRealm;
        this.list = new ArrayList<>();
    }

    /**
     * The list is kept as passed, so it may be null.
     */
    public ClassMemberListResultEvent(boolean fromRealm, List<TSClassMember> list) {
        this.fromRealm = fromRealm;
        this.list = list;
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public List<TSClassMember> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints every member, then appends the base event's own text.
        return "ClassMemberListResultEvent{" +
                "fromRealm=" + fromRealm +
                ", list=" + list +
                "}" + super.toString();
    }
}
