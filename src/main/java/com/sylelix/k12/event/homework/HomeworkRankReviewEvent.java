/*
 * Reports whether a rank review action succeeded as a boolean, or carries an error, in which case
 * success stays false.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class HomeworkRankReviewEvent extends AppBaseEvent {
	private boolean success;

	public HomeworkRankReviewEvent(boolean success) {
		this.success = success;
	}

	public HomeworkRankReviewEvent(ApiError error) {
		super(error);
	}

	public HomeworkRankReviewEvent(Exception error) {
		super(error);
	}

	public boolean isSuccess() {
		return success;
	}
}
