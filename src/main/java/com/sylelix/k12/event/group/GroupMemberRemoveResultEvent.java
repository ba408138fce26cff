/*
 * Reports the removal of a member from the group with groupId, with an int ifLeader code that
 * isIfLeader turns into a boolean.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupMemberRemoveResultEvent extends AppBaseEvent {

	private boolean success;

    /**
     * Only the value 1 counts as leader, so 0, 2 or any other value reads false.
     */
    private int ifLeader;

	private long groupId;

	public GroupMemberRemoveResultEvent(boolean success, long groupId, int ifLeader) {
		super();
		this.success = success;
		this.groupId = groupId;
        this.ifLeader = ifLeader;
	}

	public long getGroupId() {
		return groupId;
	}

	/**
	 * The error paths leave ifLeader at 0, so isIfLeader returns false, and groupId at 0.
	 */
	public GroupMemberRemoveResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupMemberRemoveResultEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

    public boolean isIfLeader() {
        return ifLeader == 1;
    }
}
