/*
 * Holds one flag. isChanged stays false unless setIsChanged(true) is called, so a failure and an
 * unset result look the same.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * Result of changing the password.
 */
public class AccountChangepwdResultEvent extends AppBaseEvent {
    private boolean isChanged;

    public AccountChangepwdResultEvent() {
        super();
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }
}
