/*
 * Carries only a total count for a review list, not the entries themselves, or an error. The error
 * constructors leave total at 0.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 学生作业点评列表事件
 **/
public class HomeworkReviewListResultEvent extends AppBaseEvent {
	private int total;


	public HomeworkReviewListResultEvent(int total) {
		this.total = total;
	}

	public HomeworkReviewListResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkReviewListResultEvent(Exception error) {
		super(error);
	}

	public int getTotal() {
		return total;
	}

}
