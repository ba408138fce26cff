/*
 * Reports whether updating the group with a given id succeeded, or carries the ApiError or
 * exception in its place.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupInfoUpdateEvent extends AppBaseEvent {

	private boolean success;

	private long groupId;

	public GroupInfoUpdateEvent(long groupId, boolean success) {
		super();
		this.success = success;
		this.groupId = groupId;
	}

	/**
	 * Both error constructors leave groupId at 0 and success at false.
	 */
	public GroupInfoUpdateEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupInfoUpdateEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getGroupId() {
		return groupId;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null || !(o instanceof GroupInfoUpdateEvent)) {
			return false;
		}

		GroupInfoUpdateEvent evt = (GroupInfoUpdateEvent) o;

		// Equality rests on groupId alone. A success and a failure for one group therefore compare
		// equal, and all error events, each with groupId 0, compare equal to one another.
		return getGroupId() == evt.getGroupId();
	}

	@Override
	public String toString() {
		return "GroupInfoUpdateEvent{" +
				"groupId=" + groupId +
				", success=" + success +
				"} " + super.toString();
	}
}
