/*
 * Carries the groups returned for a batch number, storing the caller's list reference as given.
 * Both error constructors leave it null.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSGroup;

import java.util.List;

public class GroupBatchNoListResultEvent extends AppBaseEvent {

	private List<TSGroup> list;

	public GroupBatchNoListResultEvent(List<TSGroup> list) {
		super();
		this.list = list;
	}

	public GroupBatchNoListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupBatchNoListResultEvent(Exception exception) {
		super(exception);
	}

	public List<TSGroup> getList() {
		return list;
	}

	@Override
	public String toString() {
		// Logs only the list size, counting a null list as 0, under the label
		// GroupListResultEvent.
		return "GroupListResultEvent{" +
				"total=" + (list != null ? list.size() : 0) +
				'}';
	}
}
