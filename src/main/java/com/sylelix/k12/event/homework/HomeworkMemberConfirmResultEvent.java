/*
 * Reports the result of a confirm action on one homework member, keyed by that member's id, or
 * carries an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class HomeworkMemberConfirmResultEvent extends AppBaseEvent {
	// 是否操作成功
	private boolean success;
	/**
	 * Holds the homeworkMemberId constructor argument. It is 0 when an error constructor is used.
	 */
	private long id;

	public HomeworkMemberConfirmResultEvent(long homeworkMemberId,
                                            boolean success) {
		this.success = success;
		this.id = homeworkMemberId;
	}

	public HomeworkMemberConfirmResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberConfirmResultEvent(Exception error) {
		super(error);
	}

	public long getId() {
		return id;
	}

	public boolean isSuccess() {
		return success;
	}

}
