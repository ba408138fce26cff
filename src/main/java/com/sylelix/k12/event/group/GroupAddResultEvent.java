/*
 * Reports the outcome of adding a group and can carry the TSGroup itself. The one-argument success
 * constructor leaves group null, as do both error constructors.
 */
package com.sylelix.k12.event.group;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSGroup;

public class GroupAddResultEvent extends AppBaseEvent {

	private boolean success;

    private TSGroup group;

	public GroupAddResultEvent(boolean success) {
		super();
		this.success = success;
	}

    public GroupAddResultEvent(boolean success, TSGroup group) {
        super();
        this.group = group;
        this.success = success;
    }

	public GroupAddResultEvent(ApiError apiError) {
		super(apiError);
	}

	public GroupAddResultEvent(Exception exception) {
		super(exception);
	}

	public boolean isSuccess() {
		return success;
	}

    public TSGroup getGroup() {
        return group;
    }

    /**
     * group is the only field with a setter, so a holder of the event can attach or replace the
     * group after construction.
     */
    public void setGroup(TSGroup group) {
        this.group = group;
    }

    @Override
    public String toString() {
        // Embeds the group's own toString, printing null when no group was attached.
        return "GroupAddResultEvent{" +
                "group=" + group +
                ", success=" + success +
                '}';
    }
}
