/*
 * Reports the result of a school list sync as an AppBaseEvent: either how many schools arrived, or
 * an ApiError or Exception handed to the base class.
 */
package com.sylelix.k12.event.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * How many schools a sync brought.
 */
public class SchoolListSyncEvent extends AppBaseEvent {
    private int count;

    public SchoolListSyncEvent(int count) {
        super();
        this.count = count;
    }

    /**
     * The ApiError and Exception constructors never set count, so it stays at its default 0 on
     * those events.
     */
    public SchoolListSyncEvent(ApiError apiError) {
        super(apiError);
    }

    public SchoolListSyncEvent(Exception exception) {
        super(exception);
    }

    public int getCount() {
        return count;
    }
}
