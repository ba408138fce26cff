/*
 * Holds only a success flag for a batch add, or the ApiError or exception handed to AppBaseEvent.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class GroupBatchAddResultEvent extends AppBaseEvent {

	private boolean success;

	public GroupBatchAddResultEvent(boolean success) {
		super();
		this.success = success;
	}

	/**
	 * Both error constructors leave success at false.
	 */
	public GroupBatchAddResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupBatchAddResultEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

    @Override
    public String toString() {
        // Uses the label GroupAddResultEvent, so log lines must be told apart by context.
        return "GroupAddResultEvent{" +
                " success=" + success +
                '}';
    }
}
