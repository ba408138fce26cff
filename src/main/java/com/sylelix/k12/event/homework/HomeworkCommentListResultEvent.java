/*
 * Carries one batch of TSHomeworkComment records, a separate total count and a latest flag, or an
 * error. total is passed in and is not taken from the list size.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkComment;

import java.util.List;

public class HomeworkCommentListResultEvent extends AppBaseEvent {

	private List<TSHomeworkComment> list = null;
	private int total;
	/**
	 * Defaults to false, and the error constructors keep that value.
	 */
	private boolean latest = false;

	/**
	 * total need not equal list.size(). For example, 10 comments may arrive with a total of 57.
	 */
	public HomeworkCommentListResultEvent(int total,
			List<TSHomeworkComment> list, boolean latest) {
		this.total = total;
		this.list = list;
		this.latest = latest;
	}

	public HomeworkCommentListResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkCommentListResultEvent(Exception error) {
		super(error);
	}

	public int getTotal() {
		return total;
	}

	public List<TSHomeworkComment> getList() {
		return list;
	}

	public boolean isLatest() {
		return latest;
	}

}
