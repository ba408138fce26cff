/*
 * Reports the result of editing a notice member: its id and a success flag, or an ApiError or
 * Exception given to the superclass.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 通知成员编辑事件
 */
public class NoticeMemberInfoUpdateEvent extends AppBaseEvent {
	private boolean success;
	private long noticeMemberId;

	public NoticeMemberInfoUpdateEvent(long noticeMemberId, boolean success) {
		this.success = success;
		this.noticeMemberId = noticeMemberId;
	}

	/**
	 * On this path success stays false and noticeMemberId stays 0.
	 */
	public NoticeMemberInfoUpdateEvent(ApiError apiError) {
		super(apiError);
	}

	public NoticeMemberInfoUpdateEvent(Exception ex) {
		super(ex);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getNoticeMemberId() {
		return noticeMemberId;
	}

}
