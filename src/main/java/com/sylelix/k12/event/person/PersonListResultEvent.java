/*
 * Reports a loaded person list as a count plus a ts value supplied by the caller, or an error for
 * the superclass. The total can be overwritten later through setTotal.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class PersonListResultEvent extends AppBaseEvent {

	private int total;
	private long ts;

	public PersonListResultEvent(long ts, int total) {
		this.ts = ts;
		this.total = total;
	}

	public PersonListResultEvent(ApiError apiError) {
		super(apiError);
	}

	public PersonListResultEvent(Exception ex) {
		super(ex);
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public long getTs() {
		return ts;
	}

	/**
	 * Prints only total and ts and omits the superclass text.
	 */
	public String toString() {
		return "PersonListResultEvent{" + ", total=" + total + ", ts=" + ts
				+ "}";
	}

}
