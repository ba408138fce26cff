/*
 * Carries one page of a student's homework members, with a tag and page number chosen by the
 * caller, or an ApiError or Exception for the superclass.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomeworkMember;

import java.util.List;

/**
 * 作业数据返回事件
 */
public class StudentMyHomeworkListResultEvent extends AppBaseEvent {

	private String tag;
	private int total;
	private List<TSHomeworkMember> list = null;
	private int page;

	public StudentMyHomeworkListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public StudentMyHomeworkListResultEvent(Exception ex) {
		super(ex);
	}

	public StudentMyHomeworkListResultEvent(List<TSHomeworkMember> list,
			String tag, int page) {
		super();
		this.tag = tag;
		this.list = list;
		// Total is fixed here from the list size, so a null list leaves it 0 and later changes to
		// the list are not reflected; 10 items give a total of 10.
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

	public List<TSHomeworkMember> getList() {
		return list;
	}

}
