/*
 * Carries the person to view, or an Exception or ApiError for the superclass, in which case person
 * stays null.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSPerson;

public class PersonInfoViewEvent extends AppBaseEvent {
	private TSPerson person;

	public PersonInfoViewEvent(Exception ex) {
		super(ex);
	}

	public PersonInfoViewEvent(ApiError apiError) {
		super(apiError);
	}

	public PersonInfoViewEvent(TSPerson person) {
		this.person = person;
	}

	public TSPerson getPerson() {
		return person;
	}

	/**
	 * Delegates to TSPerson's toString and prints person=null on the error paths.
	 */
	public String toString() {
		return "PersonInfoViewEvent{" + "person=" + person + "}";
	}
}
