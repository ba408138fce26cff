/*
 * Carries the outcome of a contacts invite. On failure, an ApiError or Exception is handed to the
 * AppBaseEvent superclass; otherwise the event holds a plain success flag, optionally with an
 * encoded id. Consumers read isSuccess and getEncodedId, and setSuccess can change the flag after
 * construction.
 */
package com.sylelix.k12.event.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class ContactsInviteResultEvent extends AppBaseEvent{
    private String encodedId;
    private boolean success;

    public ContactsInviteResultEvent(ApiError error, boolean success) {
        super(error);
        this.success = success;
    }

    public ContactsInviteResultEvent(Exception e, boolean success) {
        super(e);
        this.success = success;
    }

    public ContactsInviteResultEvent(boolean success) {
        this.success = success;
    }

    /**
     * Only this constructor sets encodedId; every other constructor leaves it null, and toString
     * then prints encodedId='null'.
     */
    public ContactsInviteResultEvent(boolean success, String encodedId) {
        this.success = success;
        this.encodedId = encodedId;
    }

    public String getEncodedId() {
        return encodedId;
    }

    @Override
    public String toString() {
        return "ContactsInviteResultEvent{" +
                "encodedId='" + encodedId + '\'' +
                ", success=" + success +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
