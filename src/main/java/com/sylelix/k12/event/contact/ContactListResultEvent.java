/*
 * Carries the result of loading one page of contacts. The success constructor starts an empty
 * mutable list that the caller fills through getList, and it records the page index and start
 * value. The error constructors keep only the page index.
 */
package com.sylelix.k12.event.contact;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSContact;

import java.util.ArrayList;
import java.util.List;

public class ContactListResultEvent extends AppBaseEvent {

	private List<TSContact> list;

	private long start;

	/**
	 * Defaults to 1, but every constructor overwrites it with its argument.
	 */
	private int pageIndex = 1;

	public ContactListResultEvent(int pageIndex, long start) {
		list = new ArrayList<>();
		this.start = start;
        this.pageIndex=pageIndex;
	}

	/**
	 * list stays null here and in the exception constructor, so getList returns null on failure.
	 */
	public ContactListResultEvent(int pageIndex, ApiError apiError) {
		super(apiError);
        this.pageIndex=pageIndex;
	}

	public ContactListResultEvent(int pageIndex, Exception exception) {
		super(exception);
        this.pageIndex=pageIndex;
	}

	public List<TSContact> getList() {
		return list;
	}

	public long getStart() {
		return start;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	@Override
	public String toString() {
		// Prints the page index and start but leaves out the list.
		return "ContactListResultEvent{" +
				", pageIndex=" + pageIndex +
				", start=" + start +
				'}';
	}
}
