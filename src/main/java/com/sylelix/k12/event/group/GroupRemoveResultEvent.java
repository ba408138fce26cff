/*
 * Reports whether removing the group with groupId succeeded, or carries the ApiError or exception
 * in its place.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupRemoveResultEvent extends AppBaseEvent {

	private boolean success;

	private long groupId;

	public GroupRemoveResultEvent(boolean success, long groupId) {
		super();
		this.success = success;
		this.groupId = groupId;
	}

	public long getGroupId() {
		return groupId;
	}

	/**
	 * Both error constructors leave groupId at 0 and success at false.
	 */
	public GroupRemoveResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupRemoveResultEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}
}
