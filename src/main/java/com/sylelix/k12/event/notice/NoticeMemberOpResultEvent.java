/*
 * Reports an operation on a notice member: op names the operation as a free string, with a success
 * flag and the member id. Error constructors pass their cause to the superclass.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 通知成员操作事件
 */
public class NoticeMemberOpResultEvent extends AppBaseEvent {

	private String op;
	private boolean success;
	private long noticeMemberId;

	public NoticeMemberOpResultEvent(String op, boolean success,
			long noticeMemberId) {
		this.op = op;
		this.success = success;
		this.noticeMemberId = noticeMemberId;
	}

	/**
	 * Here op stays null, success false and the member id 0.
	 */
	public NoticeMemberOpResultEvent(ApiError apiError) {
		super(apiError);
	}

	public NoticeMemberOpResultEvent(Exception ex) {
		super(ex);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getNoticeMemberId() {
		return noticeMemberId;
	}

	public String getOp() {
		return op;
	}

}
