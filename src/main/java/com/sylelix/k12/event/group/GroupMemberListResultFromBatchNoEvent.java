/*
 * Carries the group members found for a batch number, keeping the caller's list reference. Both
 * error constructors leave the list null, so callers of getList need a null check.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSGroupMember;

import java.util.List;

public class GroupMemberListResultFromBatchNoEvent extends AppBaseEvent {

	private List<TSGroupMember> list;

	public GroupMemberListResultFromBatchNoEvent(List<TSGroupMember> list) {
		super();
		this.list = list;
	}

	public GroupMemberListResultFromBatchNoEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupMemberListResultFromBatchNoEvent(Exception exception) {
		super(exception);
	}

	public List<TSGroupMember> getList() {
		return list;
	}

	@Override
	public String toString() {
		// Logs the member count, treating a null list as 0.
		return "GroupMemberListResultFromBatchNoEvent{" +
				"total=" + (list != null?list.size():0) +
				'}';
	}
}
