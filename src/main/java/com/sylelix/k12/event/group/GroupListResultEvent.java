/*
 * Carries only a total count from a group list load, or the ApiError or exception in its place; no
 * list is held.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupListResultEvent extends AppBaseEvent {

	private int total;

	public GroupListResultEvent(int total) {
		super();
		this.total = total;
	}

	/**
	 * total stays 0 on error paths, the same as an empty successful load.
	 */
	public GroupListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupListResultEvent(Exception exception) {
		super(exception);
	}

	public int getTotal() {
		return total;
	}

	@Override
	public String toString() {
		return "GroupListResultEvent{" +
				"total=" + total +
				'}';
	}
}
