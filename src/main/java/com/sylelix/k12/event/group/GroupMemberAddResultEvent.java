/*
 * Reports whether adding members to the group with groupId succeeded, or carries the ApiError or
 * exception in its place. The error paths leave groupId at 0 and success at false.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupMemberAddResultEvent extends AppBaseEvent {

	private boolean success;

	private long groupId;

	public GroupMemberAddResultEvent(boolean success, long groupId) {
		super();
		this.success = success;
		this.groupId = groupId;
	}

	public long getGroupId() {
		return groupId;
	}

	public GroupMemberAddResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupMemberAddResultEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

    @Override
    public String toString() {
        // Shows success only, not groupId.
        return "GroupMemberAddResultEvent{" +
                "success=" + success +
                '}';
    }
}
