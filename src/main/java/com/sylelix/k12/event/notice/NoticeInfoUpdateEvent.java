/*
 * Carries the outcome of editing a notice: the notice id and a success flag, or an ApiError or
 * Exception handed to the superclass.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 通知编辑事件
 */
public class NoticeInfoUpdateEvent extends AppBaseEvent {
	private boolean success;
	private long noticeId;

	public NoticeInfoUpdateEvent(long noticeId, boolean success) {
		this.success = success;
		this.noticeId = noticeId;
	}

	/**
	 * On this path success stays false and noticeId stays 0.
	 */
	public NoticeInfoUpdateEvent(ApiError apiError) {
		super(apiError);
	}

	public NoticeInfoUpdateEvent(Exception ex) {
		super(ex);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getNoticeId() {
		return noticeId;
	}

}
