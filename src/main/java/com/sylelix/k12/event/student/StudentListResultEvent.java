/*
 * Reports the result of loading a student list. The error constructors leave list null, while the
 * fromRealm constructor starts an empty ArrayList that callers fill through getList. latestUpdate
 * is set separately with setLatestUpdate and stays 0 until then.
 */
package com.sylelix.k12.event.student;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

import java.util.ArrayList;
import java.util.List;

public class StudentListResultEvent extends AppBaseEvent {
    private boolean fromRealm;
    private List list;

    public StudentListResultEvent(ApiError error) {
        super(error);
    }

    public StudentListResultEvent(Exception e) {
        super(e);
    }

    public StudentListResultEvent(boolean fromRealm) {
        this.fromRealm = fromRealm;
        this.list = new ArrayList();
    }

    public boolean isFromRealm() {
        return fromRealm;
    }

    public List getList() {
        return list;
    }

    private long latestUpdate;

    public long getLatestUpdate() {
        return latestUpdate;
    }

    public void setLatestUpdate(long latestUpdate) {
        this.latestUpdate = latestUpdate;
    }

    @Override
    public String toString() {
        // The list contents are left out of this text; only fromRealm and latestUpdate are
        // printed.
        return "StudentListResultEvent{, fromRealm="+fromRealm+", latestUpdate="+latestUpdate+"}";
    }
}
