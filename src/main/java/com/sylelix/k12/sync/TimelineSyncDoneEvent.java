/*
 * Carries the outcome of one timeline sync page, meaning the cursor to fetch next and whether more
 * pages remain; TimelineSyncService uses it to continue or stop.
 */
package com.sylelix.k12.sync;

import com.ixvovik.sdk.event.AppBaseEvent;

public class TimelineSyncDoneEvent extends AppBaseEvent {

    private boolean hasMore = false;
    private long cursorId = 0;

    public TimelineSyncDoneEvent(final long cursorId, final boolean more) {
        hasMore = more;
        this.cursorId = cursorId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getCursorId() {
        return cursorId;
    }

}
