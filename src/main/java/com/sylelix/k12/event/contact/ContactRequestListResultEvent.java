/*
 * Carries one page of contact requests, the total count and the page index. The success
 * constructor creates an empty list for the caller to fill through getList.
 */
package com.sylelix.k12.event.contact;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSContactRequest;

import java.util.ArrayList;
import java.util.List;

public class ContactRequestListResultEvent extends AppBaseEvent {

	private List<TSContactRequest> list;

	private int total;

	private int pageIndex;

	public ContactRequestListResultEvent(int pageIndex, int total) {

		super();

		this.pageIndex = pageIndex;

		list = new ArrayList<>();

		this.total = total;

	}

	/**
	 * Both error constructors leave list null and total and pageIndex at 0.
	 */
	public ContactRequestListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public ContactRequestListResultEvent(Exception exception) {
		super(exception);
	}

	public List<TSContactRequest> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	@Override
	public String toString() {
		// Includes the whole list, so each request's own toString appears in the output.
		return "ContactRequestListResultEvent{" +
				"list=" + list +
				", total=" + total +
				", pageIndex=" + pageIndex +
				'}';
	}
}
