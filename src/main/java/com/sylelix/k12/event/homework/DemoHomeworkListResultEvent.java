/*
 * Carries a list of TSHomework to listeners, or an error instead. The error constructors leave the
 * list null, so a listener has to check for null before reading it.
 */
package com.sylelix.k12.event.homework;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.school.TSHomework;

import java.util.List;

public class DemoHomeworkListResultEvent extends AppBaseEvent {
    private List<TSHomework> list = null;

    public DemoHomeworkListResultEvent(ApiError error) {
        super(error);
    }

    public DemoHomeworkListResultEvent(Exception error) {
        super(error);
    }

    public DemoHomeworkListResultEvent(List<TSHomework> list) {
        this.list = list;
    }

    public List<TSHomework> getList() {
        return list;
    }
}
