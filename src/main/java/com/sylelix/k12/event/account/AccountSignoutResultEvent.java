/*
 * Sign-out result with no fields; its text is always the class name followed by empty braces.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

public class AccountSignoutResultEvent extends AppBaseEvent {

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AccountSignoutResultEvent{");
        sb.append('}');
        return sb.toString();
    }
}
