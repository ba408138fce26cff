/*
 * Returns the account from a family bind, or an Exception or ApiError passed to the superclass, in
 * which case account stays null.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class PersonFamilyBindResultEvent extends AppBaseEvent {
	private TSAccount account;

	public PersonFamilyBindResultEvent(Exception ex) {
		super(ex);
	}

	public PersonFamilyBindResultEvent(ApiError apiError) {
		super(apiError);
	}

	public PersonFamilyBindResultEvent(TSAccount account) {
		this.account = account;
	}

	public TSAccount getAccount() {
		return account;
	}

	/**
	 * Uses TSAccount's toString and leaves out the superclass text, so error details are not
	 * shown.
	 */
	public String toString() {
		return "PersonFamilyBindResultEvent{" + "account=" + account + "}";
	}
}
