/*
 * Signals whether a user's personal info was modified. Unlike the result events it has no error
 * constructor, and both fields can be changed through setters after construction.
 */
package com.sylelix.k12.event.person;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * 个人信息编辑事件
 */
public class PersonInfoModifyEvent extends AppBaseEvent {

	private boolean isModified;
	private long userId;

	public boolean isModified() {
		return isModified;
	}

	public void setIsModified(boolean isModified) {
		this.isModified = isModified;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public PersonInfoModifyEvent(boolean isModified, long userId) {
		this.isModified = isModified;
		this.userId = userId;
	}

	/**
	 * Prints both fields; for example, isModified=true and userId=42 give
	 * PersonInfoModifyEvent{isModified=true, userId=42}.
	 */
	public String toString() {
		return "PersonInfoModifyEvent{" + "isModified=" + isModified
				+ ", userId=" + userId + "}";
	}

}
