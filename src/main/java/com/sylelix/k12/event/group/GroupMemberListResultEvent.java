/*
 * Carries only a total member count from a list load, or the ApiError or exception in its place.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupMemberListResultEvent extends AppBaseEvent {

	private int total;

	public GroupMemberListResultEvent(int total) {
		super();
		this.total = total;
	}

	/**
	 * Errors leave total at 0, so total alone cannot tell an error from an empty result.
	 */
	public GroupMemberListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupMemberListResultEvent(Exception exception) {
		super(exception);
	}

	public int getTotal() {
		return total;
	}

    @Override
    public String toString() {
        return "GroupMemberListResultEvent{" +
                "total=" + total +
                '}';
    }
}
