/*
 * Reports whether removing a comment succeeded, or carries an error that is passed to
 * AppBaseEvent.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 删除评论评事件
 */
public class HomeworkCommentRemoveResultEvent extends AppBaseEvent {
	/**
	 * Both error constructors leave this false.
	 */
	private boolean success;

	public HomeworkCommentRemoveResultEvent(boolean success) {
		this.success = success;
	}

	public HomeworkCommentRemoveResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkCommentRemoveResultEvent(Exception error) {
		super(error);
	}

	public boolean isSuccess() {
		return success;
	}

}
