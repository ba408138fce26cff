/*
 * Returns the saved person, or the Exception or ApiError passed to the superclass, in which case
 * person stays null. It defines no toString of its own.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSPerson;

public class PersonSaveResultEvent extends AppBaseEvent {
	private TSPerson person;

	public PersonSaveResultEvent(Exception ex) {
		super(ex);
	}

	public PersonSaveResultEvent(ApiError apiError) {
		super(apiError);
	}

	public PersonSaveResultEvent(TSPerson person) {
		this.person = person;
	}

	public TSPerson getPerson() {
		return person;
	}
}
