/*
 * Carries the account found for a login id, or null if none was set.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

public class AccountFindByLoginIdResultEvent extends AppBaseEvent {
    private TSAccount account;
    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AccountFindByLoginIdResultEvent{");
        // A null account prints as the text null through StringBuffer.append.
        sb.append("account=").append(account);
        sb.append('}');
        return sb.toString();
    }
}
