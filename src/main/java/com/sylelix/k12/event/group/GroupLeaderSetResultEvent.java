/*
 * Reports the outcome of setting a group leader and can carry the affected TSGroupMember. The
 * one-argument success constructor and both error constructors leave groupMember null, so
 * subscribers should check it before use.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSGroupMember;

public class GroupLeaderSetResultEvent extends AppBaseEvent {

    private boolean success;

    private TSGroupMember groupMember;

    public GroupLeaderSetResultEvent(boolean success, TSGroupMember groupMember) {
        super();
        this.success = success;
        this.groupMember = groupMember;
    }

    public GroupLeaderSetResultEvent(boolean success) {
        super();
        this.success = success;
    }

    /**
     * Both error constructors leave success at false.
     */
    public GroupLeaderSetResultEvent(ApiError apiError) {
        super(apiError);
    }

    public GroupLeaderSetResultEvent(Exception exception) {
        super(exception);
    }

    public boolean isSuccess() {
        return success;
    }

    public TSGroupMember getGroupMember() {
        return groupMember;
    }

    @Override
    public String toString() {
        // Shows only success and the base class text, under the label GroupInfoUpdateEvent, and
        // leaves out the member.
        return "GroupInfoUpdateEvent{" +
                ", success=" + success +
                "} " + super.toString();
    }
}
