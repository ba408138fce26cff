/*
 * Pairs a success flag with a TSClassCourse; it extends no base event class and exposes neither
 * field through a getter.
 */
package com.sylelix.k12.event.contact;

import com.sylelix.k12.model.school.TSClassCourse;

public class ContactClassRoomSelectResultEvent {
	private boolean isSuccess;
	private TSClassCourse classCourse;

	public ContactClassRoomSelectResultEvent(boolean isSuccess,
			TSClassCourse classCourse) {
		super();
		this.isSuccess = isSuccess;
		this.classCourse = classCourse;
	}
}
