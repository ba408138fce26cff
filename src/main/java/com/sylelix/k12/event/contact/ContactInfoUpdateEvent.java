/*
 * Reports the outcome of updating the contact with a given id. It is built either from an id and a
 * success flag, or from an ApiError or exception passed up to AppBaseEvent.
 */
package com.sylelix.k12.event.contact;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class ContactInfoUpdateEvent extends AppBaseEvent {

	private boolean success;

	private long id;

	public ContactInfoUpdateEvent(long id, boolean success) {
		super();
		this.success = success;
		this.id = id;
	}

	/**
	 * Both error constructors leave id at 0 and success at false.
	 */
	public ContactInfoUpdateEvent(ApiError apiError) {
		super(apiError);
	}

	public ContactInfoUpdateEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

	public long getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {

		if (o == null || !(o instanceof ContactInfoUpdateEvent)) {
			return false;
		}

		ContactInfoUpdateEvent evt = (ContactInfoUpdateEvent) o;

		// Equality rests on the id alone, so two events for the same contact are equal whatever
		// their success flag or error.
		return getId() == evt.getId();
	}

	@Override
	public String toString() {
		return "ContactInfoUpdateEvent{" +
				"id=" + id +
				", success=" + success +
				"} " + super.toString();
	}
}
