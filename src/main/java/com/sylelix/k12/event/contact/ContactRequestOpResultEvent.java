/*
 * Reports the outcome of a contact-request operation named by op. The error constructors force
 * success to false, while the plain constructor takes it as given.
 */
package com.sylelix.k12.event.contact;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class ContactRequestOpResultEvent extends AppBaseEvent {

	/**
	 * Starts at 0 and changes only through setTotal after construction.
	 */
	private int total = 0;

	private String op;

	/**
	 * Package-private, so classes in the same package can read or write success directly,
	 * bypassing isSuccess.
	 */
	boolean success;

	public ContactRequestOpResultEvent(String op, ApiError apiError) {
		super(apiError);
		this.op = op;
		this.success = false;
	}

	public ContactRequestOpResultEvent(String op, Exception exception) {
		super(exception);
		this.op = op;
		this.success = false;
	}

	public ContactRequestOpResultEvent(String op, boolean success) {

		super();

		this.op = op;
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getOp() {
		return op;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "ContactRequestOpResultEvent{" +
				"op='" + op + '\'' +
				", success=" + success +
				", total=" + total +
				'}';
	}
}
