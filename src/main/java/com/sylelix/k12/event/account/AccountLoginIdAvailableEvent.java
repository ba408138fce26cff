/*
 * The checked loginId and mobile are fixed at construction, so a listener can match the answer to
 * its own request. Only available is set afterwards, and it defaults to false.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * Whether a login id and mobile are still free.
 */
public class AccountLoginIdAvailableEvent extends AppBaseEvent {
    private String loginId;
    private String mobile;
    private boolean available;

    public AccountLoginIdAvailableEvent(String loginId, String mobile) {
        super();
        this.loginId = loginId;
        this.mobile = mobile;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
