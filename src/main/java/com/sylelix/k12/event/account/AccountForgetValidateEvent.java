/*
 * The token arrives through its setter after construction; until then getToken returns null.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * Token that allows setting a new password after the SMS check.
 */
public class AccountForgetValidateEvent extends AppBaseEvent {
    private String token;

    public AccountForgetValidateEvent() {
        super();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
