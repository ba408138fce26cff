/*
 * Returns the account produced by adding a child, or an Exception or ApiError passed to the
 * superclass, in which case account stays null.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class PersonAddChildResultEvent extends AppBaseEvent {
	private TSAccount account;

	public PersonAddChildResultEvent(Exception ex) {
		super(ex);
	}

	public PersonAddChildResultEvent(ApiError apiError) {
		super(apiError);
	}

	public PersonAddChildResultEvent(TSAccount account) {
		this.account = account;
	}

	public TSAccount getAccount() {
		return account;
	}

	/**
	 * Relies on TSAccount's own toString and omits the superclass text; on the error paths it
	 * prints account=null.
	 */
	public String toString() {
		return "PersonAddChildResultEvent{" + "account=" + account + "}";
	}
}
