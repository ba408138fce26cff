/*
 * Reports whether adding a comment succeeded, or carries an error that is passed to AppBaseEvent.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 发表评论评事件
 */
public class HomeworkCommentAddResultEvent extends AppBaseEvent {
	/**
	 * Stays false when an error constructor builds the event, so false alone cannot tell a failed
	 * add from an error.
	 */
	private boolean success;	

	public HomeworkCommentAddResultEvent(boolean success) {
		this.success = success;
	}

	public HomeworkCommentAddResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkCommentAddResultEvent(Exception error) {
		super(error);
	}

	public boolean isSuccess() {
		return success;
	}

}
