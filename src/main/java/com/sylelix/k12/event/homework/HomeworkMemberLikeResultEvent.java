/*
 * Reports whether an item is liked, with an opId telling which operation produced the result, or
 * carries an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class HomeworkMemberLikeResultEvent extends AppBaseEvent {
	// 是否已点赞
	private boolean liked;
	// 操作状态
	public static final int OP_CHECK = 1;
	public static final int OP_LIKE = 2;
	public static final int OP_DISLIKE = 3;
	/**
	 * Not checked against the OP_ constants, and setOpId can replace it. Error constructors leave
	 * it 0, which matches none of OP_CHECK, OP_LIKE or OP_DISLIKE.
	 */
	private int opId;

	public HomeworkMemberLikeResultEvent(boolean liked, int opId) {
		this.liked = liked;
		this.opId = opId;
	}

	public HomeworkMemberLikeResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberLikeResultEvent(Exception error) {
		super(error);
	}

	public boolean isLiked() {
		return liked;
	}

	public int getOpId() {
		return opId;
	}

	public void setOpId(int opId) {
		this.opId = opId;
	}
}
