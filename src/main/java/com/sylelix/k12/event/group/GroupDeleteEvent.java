/*
 * Announces that a TSGroup was deleted; it has no error constructors and holds whatever group is
 * passed in.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSGroup;

public class GroupDeleteEvent extends AppBaseEvent {

	private TSGroup group;

	public GroupDeleteEvent(TSGroup group) {
		super();
		this.group = group;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null || !(o instanceof GroupDeleteEvent)) return false;

		GroupDeleteEvent evt = (GroupDeleteEvent) o;

		// Two events are equal when their groups share an id, regardless of any other group
		// fields.
		return group.getId() == evt.getGroup().getId();
	}


	public TSGroup getGroup() {
		return group;
	}


	@Override
	public String toString() {
		return "GroupDeleteEvent{" +
				"groupId=" + (group == null?"":group.getId()) +
				"} " + super.toString();
	}
}
