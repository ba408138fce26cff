/*
 * Reports whether an item is topped, or carries an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class HomeworkMemberTopResultEvent extends AppBaseEvent {
	// 是否置顶
	private boolean top;

	/**
	 * The argument named liked becomes the top flag.
	 */
	public HomeworkMemberTopResultEvent(boolean liked) {
		top = liked;
	}

	public HomeworkMemberTopResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberTopResultEvent(Exception error) {
		super(error);
	}

	public boolean isTop() {
		return top;
	}
	
}
