/*
 * Reports an operation on a notice by its op string and success flag, with no notice id. The error
 * constructors leave op null and success false.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 通知操作事件
 */
public class NoticeOpResultEvent extends AppBaseEvent {

	private String op;
	private boolean success;

	public NoticeOpResultEvent(String op, boolean success) {
		this.op = op;
		this.success = success;
	}

	public NoticeOpResultEvent(ApiError apiError) {
		super(apiError);

	}

	public NoticeOpResultEvent(Exception ex) {
		super(ex);
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public String getOp() {
		return op;
	}

}
