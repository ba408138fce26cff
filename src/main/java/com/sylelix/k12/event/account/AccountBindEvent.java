/*
 * A mutable holder: the no-argument constructor leaves account and type null until the setters
 * fill them, so a listener may see null if a setter was skipped.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;
import com.sylelix.k12.model.society.TSAccount;

/**
 * Result of binding a QQ or WeChat id to an account; type is "qq" or "wx".
 */
public class AccountBindEvent extends AppBaseEvent {
    private TSAccount account;
    private String type;

    public AccountBindEvent() {
        super();
    }

    public TSAccount getAccount() {
        return account;
    }

    public void setAccount(TSAccount account) {
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
