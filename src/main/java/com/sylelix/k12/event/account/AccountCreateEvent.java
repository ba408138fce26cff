/*
 * Result of creating an account. It carries the account and reads the base event's error code
 * through three need* checks and a success test.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class AccountCreateEvent extends AppBaseEvent {
    private TSAccount account;

    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    public boolean needToAddChild() {
        int errorCode = getErrorCode();
        return errorCode == 60602;
    }

    public boolean needToAddClass() {
        int errorCode = getErrorCode();
        return errorCode == 60601;
    }

    public boolean needToBindClass() {
        int errorCode = getErrorCode();
        return errorCode == 60603;
    }

    /**
     * This needs no exception and a code of 200 or 0, so codes 60601, 60602 and 60603 always give
     * false here.
     */
    public boolean success() {
        return getException() == null && (getErrorCode() == 200 || getErrorCode() == 0);
    }

    /**
     * Defers entirely to the base event's text, so the account is not printed.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
