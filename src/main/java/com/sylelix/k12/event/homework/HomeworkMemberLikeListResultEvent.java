/*
 * Carries a total count of likes, optionally with a list of TSHomeworkLike, or an error.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkLike;

import java.util.List;

public class HomeworkMemberLikeListResultEvent extends AppBaseEvent {
	private List<TSHomeworkLike> list = null;
	private int total;

	/**
	 * In this total-only form the list stays null, so getList may return null even when getTotal
	 * is above zero.
	 */
	public HomeworkMemberLikeListResultEvent(int total) {
		this.total = total;
	}

	/**
	 * total comes from the caller and is not checked against list.size().
	 */
	public HomeworkMemberLikeListResultEvent(int total,
                                             List<TSHomeworkLike> list) {
		this.total = total;
		this.list = list;
	}

	public HomeworkMemberLikeListResultEvent(ApiError error) {
		super(error);
	}

	public HomeworkMemberLikeListResultEvent(Exception error) {
		super(error);
	}

	public int getTotal() {
		return total;
	}

	public List<TSHomeworkLike> getList() {
		return list;
	}

}
