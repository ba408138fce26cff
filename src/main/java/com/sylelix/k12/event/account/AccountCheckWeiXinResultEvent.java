/*
 * Result of a WeiXin account check, which may carry an account, a person, both or neither.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;

public class AccountCheckWeiXinResultEvent extends AppBaseEvent {
    private TSAccount account;
    private TSPerson person;

    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    public TSPerson getPerson() {
        return person;
    }

    public void setPerson(TSPerson person) {
        this.person = person;
    }

    /**
     * True whenever an account is set, whatever the person field holds.
     */
    public boolean hasBind() {
        return account != null;
    }

    /**
     * This tests only the person field, so it is not the opposite of hasBind. With both fields set
     * both return true, and with neither both return false.
     */
    public boolean noBind() {
        return person != null;
    }

    /**
     * Prints the account only, not the person.
     */
    @Override
    public String toString() {
        return "AccountCheckWeiXinResultEvent{" +
                "accout=" + account +
                '}';
    }
}
