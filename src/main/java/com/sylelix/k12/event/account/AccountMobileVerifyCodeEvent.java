/*
 * The mobile is fixed when the event is made. verifyCode arrives later through its setter and is
 * null until then.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * The SMS verify code sent to a mobile.
 */
public class AccountMobileVerifyCodeEvent extends AppBaseEvent {
    private String mobile;
    private String verifyCode;

    public AccountMobileVerifyCodeEvent(String mobile) {
        super();
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
