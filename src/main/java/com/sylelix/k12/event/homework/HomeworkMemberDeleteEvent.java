/*
 * Announces removal of one TSHomeworkMember. It has no error constructors, and two events compare
 * by their members' ids.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkMember;

public class HomeworkMemberDeleteEvent extends AppBaseEvent {
    private TSHomeworkMember homeworkMember;

    public HomeworkMemberDeleteEvent(TSHomeworkMember homeworkMember) {
        this.homeworkMember = homeworkMember;
    }

    /**
     * Calls getId on both members, so each event must hold a non-null member. The two getId values
     * are compared with ==, and the member objects themselves are not compared.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (null != o && o instanceof HomeworkMemberDeleteEvent) {
            HomeworkMemberDeleteEvent event = (HomeworkMemberDeleteEvent) o;
            result = (this.homeworkMember.getId() == event.getHomeworkMember().getId());
        }

        return result;
    }

    public TSHomeworkMember getHomeworkMember() {
        return homeworkMember;
    }

    @Override
    public String toString() {
        // Prints an empty id when the member is null instead of calling getId on it.
        return "HomeworkMemberDeleteEvent{" +
                "homeworkMemberId=" + (null == homeworkMember ? "" : homeworkMember.getId()) +
                "} " + super.toString();
    }
}
