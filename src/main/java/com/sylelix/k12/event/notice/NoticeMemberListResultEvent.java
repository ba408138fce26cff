/*
 * Reports how many notice members were loaded, storing only the count, or an ApiError or Exception
 * for the superclass, in which case total stays 0.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 通知成员结果事件
 */
public class NoticeMemberListResultEvent extends AppBaseEvent {
	private int total;

	public NoticeMemberListResultEvent(int total) {
		this.total = total;
	}

	public NoticeMemberListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public NoticeMemberListResultEvent(Exception ex) {
		super(ex);
	}

	public int getTotal() {
		return total;
	}

}
