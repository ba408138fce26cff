/*
 * Reports whether a review of one homework member was submitted, with that member's id, or carries
 * an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * @description 作业点评结果事件
 **/
public class HomeworkMemberReviewResultEvent extends AppBaseEvent {

	// 是否提交成功
	private boolean success;
	// 作业成员id
	private long homeworkMemberId;
	
	/**
	 * The arguments come success first, then id, which is the reverse of the member-confirm event.
	 * Both fields stay at false and 0 on the error paths.
	 */
	public HomeworkMemberReviewResultEvent(boolean success,long homeworkMemberId) {
		this.homeworkMemberId = homeworkMemberId;
		this.success = success;
	}

	public HomeworkMemberReviewResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberReviewResultEvent(Exception error) {
		super(error);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getHomeworkMemberId() {
		return homeworkMemberId;
	}
	

}
