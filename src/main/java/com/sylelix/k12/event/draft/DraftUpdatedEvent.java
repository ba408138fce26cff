/*
 * Reports whether updating the draft with a given id succeeded, or wraps the ApiError or exception
 * in its place.
 */
package com.sylelix.k12.event.draft;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class DraftUpdatedEvent extends AppBaseEvent {

	private boolean success;

	/**
	 * id has no getter; it appears only in toString.
	 */
	private long id;

	public DraftUpdatedEvent(long id, boolean success) {

		super();
		this.id = id;
		this.success = success;
	}

	/**
	 * The error constructors leave id at 0 and success at false.
	 */
	public DraftUpdatedEvent(ApiError apiError) {
		super(apiError);
	}

	public DraftUpdatedEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

	@Override
	public String toString() {
		return "DraftUpdatedEvent{" +
				"id=" + id +
				", success=" + success +
				"} " + super.toString();
	}
}
