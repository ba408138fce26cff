/*
 * Result of a QQ account check. Success depends only on whether an account was set, not on the
 * base event's error code or exception.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class AccountCheckQQResultEvent extends AppBaseEvent {
    private TSAccount account;

    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    public boolean success() {
        return account != null;
    }

    @Override
    public String toString() {
        return "AccountCheckQQResultEvent{" +
                "accout=" + account +
                '}';
    }
}
