/*
 * Carries one page of a teacher's homework items, with a caller-chosen tag and page number, or an
 * ApiError or Exception for the superclass.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomework;

import java.util.List;

/**
 * 教师端作业数据返回事件
 */
public class TeacherMyHomeworkListResultEvent extends AppBaseEvent {

	private String tag;
	private int total;
	private List<TSHomework> list = null;
	private int page;

	public TeacherMyHomeworkListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public TeacherMyHomeworkListResultEvent(Exception ex) {
		super(ex);
	}

	public TeacherMyHomeworkListResultEvent(List<TSHomework> list,
			String tag, int page) {
		super();
		this.tag = tag;
		this.list = list;
		// Total is a snapshot of the list size taken at construction: a null list leaves it 0, 15
		// items give 15, and items added afterwards do not change it.
		if (this.list != null) {
			total = this.list.size();
		}
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public int getPage() {
		return page;
	}

	public String getTag() {
		return tag;
	}

	public List<TSHomework> getList() {
		return list;
	}

}
