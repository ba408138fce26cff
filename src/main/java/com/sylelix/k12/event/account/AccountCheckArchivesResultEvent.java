/*
 * Both values start empty (checkCode null, tagId 0) and are filled through setters. tagId lets a
 * listener ignore answers meant for another screen.
 */
package com.sylelix.k12.event.account;

import com.ixvovik.sdk.event.AppBaseEvent;

/**
 * What the signed-in user still lacks (checkCode from the server) for the screen asking (tagId).
 */
public class AccountCheckArchivesResultEvent extends AppBaseEvent {
    private String checkCode;
    private int tagId;

    public AccountCheckArchivesResultEvent() {
        super();
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }
}
