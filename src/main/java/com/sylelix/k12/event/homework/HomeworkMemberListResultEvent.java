/*
 * Carries a list of TSHomeworkMember, or an error, in which case the list stays null.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkMember;

import java.util.List;

public class HomeworkMemberListResultEvent extends AppBaseEvent {
	private List<TSHomeworkMember> list = null;

	/**
	 * Stores the caller's list reference as it is, so null or empty lists pass straight through.
	 */
	public HomeworkMemberListResultEvent(List<TSHomeworkMember> list) {
		this.list = list;
	}

	public HomeworkMemberListResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberListResultEvent(Exception error) {
		super(error);
	}

	public List<TSHomeworkMember> getList() {
		return list;
	}
}
