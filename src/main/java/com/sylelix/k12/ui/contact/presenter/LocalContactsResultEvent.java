/*
 * Bus event carrying the local contacts found by LocalContactApi, optionally with an ApiError or
 * exception passed through to AppBaseEvent.
 */
package com.sylelix.k12.ui.contact.presenter;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

import java.util.List;

/**
 * 本地联系人（带电话）结果
 */
public class LocalContactsResultEvent extends AppBaseEvent {
    /**
     * Remains null when the no-argument constructor is used. getList returns the stored reference
     * as it is.
     */
    private List<LocalContact> list = null;

    public LocalContactsResultEvent(ApiError error, List<LocalContact> list) {
        super(error);
        this.list = list;
    }

    public LocalContactsResultEvent() {
        super();
        this.list = list;
    }

    public LocalContactsResultEvent(List<LocalContact> list) {
        super();
        this.list = list;
    }

    public LocalContactsResultEvent(Exception exception, List<LocalContact> list) {
        super(exception);
        this.list = list;
    }

    public List<LocalContact> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "LocalContactsResultEvent{" +
                "list=" + list +
                '}';
    }
}
