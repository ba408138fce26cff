/*
 * Holds the result of sharing an invitation: a success flag and an encoded id, both set once in
 * the constructor and read back through getters, with toString giving both for logging.
 */
package com.sylelix.k12.event.school;

import com.ixvovik.sdk.event.AppBaseEvent;

public class InvitationShareEvent extends AppBaseEvent{
    private String encodedId;
    private boolean success;

    public String getEncodedId() {
        return encodedId;
    }

    public boolean isSuccess() {
        return success;
    }

    public InvitationShareEvent(boolean success, String encodedId) {
        this.encodedId = encodedId;
        this.success = success;
    }

    @Override
    public String toString() {
        return "InvitationShareEvent{" +
                "encodedId='" + encodedId + '\'' +
                ", success=" + success +
                '}';
    }
}
