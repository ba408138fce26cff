/*
 * Result of an automatic login that holds the account and sorts the base event's error code. Each
 * need* check tests one distinct code, so at most one of them is true. A true need* check also
 * makes success false.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class AccountAutoLoginResultEvent extends AppBaseEvent {
    private TSAccount account;

    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    public AccountAutoLoginResultEvent() {
        super();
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
     * This needs no exception and a code of 200 or 0. For example, code 0 with a stored exception
     * still gives false.
     */
    public boolean success() {
        return getException() == null && (getErrorCode() == 200 || getErrorCode() == 0);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AccountAutoLoginResultEvent{");
        // With no account the text is only the class name and empty braces.
        if (account != null) {
            sb.append("uid=").append(account.getUid());
        }
        sb.append('}');
        return sb.toString();
    }
}
