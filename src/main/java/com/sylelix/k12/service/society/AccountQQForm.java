/*
 * Holds a QQ sign-in user's fields plus a chosen kind, as plain getters and setters with no
 * checking.
 */
package com.sylelix.k12.service.society;

/**
 * A QQ user as the QQ sign-in hands it over, plus the chosen role.
 */
public class AccountQQForm {

    /**
     * Null until set; nothing here requires it.
     */
    private String openid;
    private String nickname;
    private String picUrl;
    private String kind;
    /**
     * Defaults to 0 when never set.
     */
    private int gender;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
