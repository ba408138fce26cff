/*
 * Both fields are set after construction; success stays false and type stays null unless the
 * setters run.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * Result of removing a QQ or WeChat binding; type is "qq" or "wx".
 */
public class AccountUnBindEvent extends AppBaseEvent {
    private String type;
    private boolean success;

    public AccountUnBindEvent() {
        super();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
