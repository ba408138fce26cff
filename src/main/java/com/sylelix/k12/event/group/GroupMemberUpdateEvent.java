/*
 * Reports whether updating the group member with groupMemberId succeeded, or carries the ApiError
 * or exception, which leave the id at 0.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupMemberUpdateEvent extends AppBaseEvent {

	private boolean success;

	private long groupMemberId;

	public GroupMemberUpdateEvent(long groupMemberId, boolean success) {
		super();
		this.success = success;
		this.groupMemberId = groupMemberId;
	}

	public GroupMemberUpdateEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupMemberUpdateEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getGroupMemberId() {
		return groupMemberId;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null || !(o instanceof GroupMemberUpdateEvent)) {
			return false;
		}

		GroupMemberUpdateEvent evt = (GroupMemberUpdateEvent) o;

		// Equality uses the member id only and ignores the success flag and any error; for
		// example, events built as (5, true) and (5, false) are equal.
		return getGroupMemberId() == evt.getGroupMemberId();
	}

	@Override
	public String toString() {
		// Appends the base class text after the id and flag.
		return "GroupMemberUpdateEvent{" +
				"groupMemberId=" + groupMemberId +
				", success=" + success +
				"} " + super.toString();
	}
}
