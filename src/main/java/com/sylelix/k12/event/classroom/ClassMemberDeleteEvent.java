/*
 * Announces the deletion of a class member, and events are identified by that member's classroom
 * id.
 */
package com.sylelix.k12.event.classroom;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSClassMember;

public class ClassMemberDeleteEvent extends AppBaseEvent {

    private TSClassMember classMember;

    public ClassMemberDeleteEvent(TSClassMember classMember) {
        this.classMember = classMember;
    }

    /**
     * Two events are equal when their members share a classroom id, so deleting two different
     * members of one class gives equal events. Null or any other type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ClassMemberDeleteEvent) {
            ClassMemberDeleteEvent event = (ClassMemberDeleteEvent) o;
            return classMember.getClassRoomId() == event.getClassMember().getClassRoomId();
        }
        return false;
    }

    public TSClassMember getClassMember() {
        return classMember;
    }

    @Override
    public String toString() {
        // A null member prints an empty id, followed by the base event's text.
        return "ClassMemberDeleteEvent{" +
                "classRoomId=" + (classMember == null ? "" : classMember.getClassRoomId()) +
                "} " + super.toString();
    }
}
