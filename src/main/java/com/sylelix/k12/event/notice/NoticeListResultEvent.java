/*
 * Carries one page of notice results, or an ApiError or Exception passed to the superclass. The
 * total is derived from the list rather than stored.
 */
package com.sylelix.k12.event.notice;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

import java.util.List;

/**
 * 通知结果事件
 */
public class NoticeListResultEvent extends AppBaseEvent {
	private List list;
	private int page;

	public NoticeListResultEvent(List list, int page) {
		this.list = list;
		this.page = page;
	}

	public NoticeListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public NoticeListResultEvent(Exception ex) {
		super(ex);
	}

	/**
	 * Counts the list held now and returns 0 on the error paths, where the list is never set; a
	 * page of 20 items gives 20.
	 */
	public int getTotal() {
		return this.list != null ? this.list.size() : 0;
	}

	public List getList() {
		return this.list;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
