/*
 * Announces that the given TSGroupMember was deleted; there are no error constructors.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSGroupMember;

public class GroupMemberDeleteEvent extends AppBaseEvent {

	private TSGroupMember groupMember;

	public GroupMemberDeleteEvent(TSGroupMember groupMember) {
		super();
		this.groupMember = groupMember;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null || !(o instanceof GroupMemberDeleteEvent)) return false;

		GroupMemberDeleteEvent evt = (GroupMemberDeleteEvent) o;

		// Two events are equal when their members share an id, so separate instances for the same
		// member match.
		return groupMember.getId() == evt.getGroupMember().getId();
	}


	public TSGroupMember getGroupMember() {
		return groupMember;
	}


	@Override
	public String toString() {
		return "GroupMemberDeleteEvent{" +
				"groupMemberId=" + (groupMember == null?"":groupMember.getId()) +
				"} " + super.toString();
	}
}
