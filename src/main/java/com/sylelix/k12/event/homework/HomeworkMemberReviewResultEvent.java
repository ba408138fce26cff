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
	 * The second argument is stored as the homework member id that getHomeworkMemberId() returns;
	 * success comes first.
	 */
	public HomeworkMemberReviewResultEvent(boolean success,long homeworkId) {
		this.homeworkMemberId = homeworkId;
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
