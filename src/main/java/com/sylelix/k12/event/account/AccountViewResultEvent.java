/*
 * Carries an account and a realm flag. Build it in one step with both values, or use the empty
 * constructor and then the setters.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class AccountViewResultEvent extends AppBaseEvent {
    private TSAccount account;
    private boolean realm;

    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    /**
     * Calls the base no-argument constructor, so no exception or API error is attached.
     */
    public AccountViewResultEvent(TSAccount account, boolean realm) {
        super();
        this.account = account;
        this.realm = realm;
    }

    public AccountViewResultEvent() {
        super();
    }

    public boolean isRealm() {
        return realm;
    }

    public void setRealm(boolean realm) {
        this.realm = realm;
    }

    @Override
    public String toString() {
        // Prints the account only; the realm flag is left out.
        final StringBuffer sb = new StringBuffer("AccountViewResultEvent{");
        sb.append("account=").append(account);
        sb.append('}');
        return sb.toString();
    }
}
