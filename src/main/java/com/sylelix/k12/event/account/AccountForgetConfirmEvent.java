/*
 * Carries a single changed flag, which stays false until setIsChanged is called.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

public class AccountForgetConfirmEvent extends AppBaseEvent {
    private boolean isChanged;

    public boolean isChanged() {
        return isChanged;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }
}
