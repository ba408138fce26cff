/*
 * Wraps the notice member to delete. Two events compare equal when their members share an id, even
 * if the member objects differ.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSNoticeMember;

public class NoticeMemberDeleteEvent extends AppBaseEvent {

	private TSNoticeMember noticeMember;

	public NoticeMemberDeleteEvent(TSNoticeMember noticeMember) {
		this.noticeMember = noticeMember;
	}

	@Override
	public boolean equals(Object o) {
		// Both events must hold a non-null member, since getId is called on each; equality rests
		// only on that id.
		boolean result = false;
		if (o == null || !(o instanceof NoticeMemberDeleteEvent)) {
			return result;
		}
		NoticeMemberDeleteEvent event = (NoticeMemberDeleteEvent) o;
		if (this.noticeMember.getId() == event.getNoticeMember().getId()) {
			return true;
		}
		return result;
	}

	public TSNoticeMember getNoticeMember() {
		return noticeMember;
	}

	/**
	 * Prints an empty id when no member is held, then appends the superclass text.
	 */
	public String toString() {
		return "NoticeMemberDeleteEvent{" + "noticeMemberId="
				+ (this.noticeMember == null ? ""
						: this.noticeMember.getId())
				+ "} " + super.toString();
	}

}
